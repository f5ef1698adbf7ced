package com.tn.quizz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.example.quizz.R;
import com.tn.entity.Monument;
import com.tn.entity.Partie;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	/*==========ATTRIBUTS==========*/
	private ImageView imageATrouver;
	private ImageView[] tableauDrapeau;
	private ImageView imageResultat;
	private TextView textResultat;
	private View toastResultat;
	private LinearLayout layoutImageATrouver;
	private LinearLayout layoutDrapeau1;
	private LinearLayout layoutDrapeau2;
	private Partie partie;
	private Monument monumentATrouver;
	private int idDrapeauAtrouver;
	private int drapeauSelectionne;
	private int nbrTentatives=0;
	private boolean reponseDonnee=false;
	
	/*==========METHODES==========*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout);
		
		// The parser keeps this application context for asset access, so the session does not hold
		// the activity itself.
		partie = new Partie(getApplicationContext(), 0);
		
		// initLayout must run first because jouer fills the image views it creates. Listeners are
		// attached once, after the first question is shown.
		initLayout();
		jouer();
		initListener();
	}
	
	/**
	 * Initialise le layout d'un page de jeu
	 */
	public void initLayout()
	{
		layoutImageATrouver = findViewById(R.id.layout_imageATrouver);
		layoutDrapeau1 = findViewById(R.id.layout_drapeau1);
		layoutDrapeau2 = findViewById(R.id.layout_drapeau2);
		
		imageATrouver = new ImageView(this);
		imageATrouver.setClickable(false);
		// Four slots: the correct flag plus the three decoys from selectDrapeau.
		tableauDrapeau = new ImageView[4];
		
		// Inflated once and reused as the view of every result toast, so its image and text are
		// overwritten on each answer.
		toastResultat = getLayoutInflater().inflate(R.layout.toast, findViewById(R.id.toastLayout));
		imageResultat = toastResultat.findViewById(R.id.resultatImg);
		textResultat = toastResultat.findViewById(R.id.resultatInfoTxt );
		
		// Initialise le tableau des 4 imageView des images de drapeaux
		for(int i=0;i<tableauDrapeau.length;i++)
		{
			tableauDrapeau[i] = new ImageView(this);
			// The tag is the slot index as a string. The click handler parses it back and compares
			// it with idDrapeauAtrouver.
			tableauDrapeau[i].setTag(i+"");
			tableauDrapeau[i].setBackgroundResource(R.drawable.background_neutre);
		}
		
		// Applique les layout params sur l'image a trouver et les 4 imageView
		LayoutParams paramImageATrouver = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutImageATrouver.addView(imageATrouver, paramImageATrouver);
		imageATrouver.setPadding(15, 20, 15, 20);
		layoutImageATrouver.setPadding(15, 20, 15, 20);
		
		LayoutParams paramDrapeau = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramDrapeau.weight = 1;
		paramDrapeau.setMargins(10,10,10,10);
		
		layoutDrapeau1.addView(tableauDrapeau[0], paramDrapeau);
		layoutDrapeau1.addView(tableauDrapeau[1], paramDrapeau);
		layoutDrapeau2.addView(tableauDrapeau[2], paramDrapeau);
		layoutDrapeau2.addView(tableauDrapeau[3], paramDrapeau);
		
		imageATrouver.setBackgroundResource(R.drawable.background_neutre);
	}
	
	/**
	 * Initialiser les listener des boutons
	 */
	public void initListener()
	{
		for(int i=0;i<tableauDrapeau.length;i++)
		{
			tableauDrapeau[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Une seule reponse par question : les appuis suivants sont ignores jusqu'a la
					// question suivante, et apres la derniere reponse.
					if(reponseDonnee)
					{
						return;
					}
					reponseDonnee = true;
					// Kept in a field because the timer reads it later to reset the clicked slot's
					// background.
					drapeauSelectionne = Integer.parseInt((String) v.getTag());
					if(drapeauSelectionne == idDrapeauAtrouver)
					{
						imageResultat.setImageResource(R.drawable.vrai);
						textResultat.setText(monumentATrouver.getNomMonument()+" - "+monumentATrouver.getPaysMonument());
						partie.ajouterScore();
						v.setBackgroundResource(R.drawable.background_vrai);
						imageATrouver.setBackgroundResource(R.drawable.background_vrai);
					}else
					{
						imageResultat.setImageResource(R.drawable.faux);
						textResultat.setText(monumentATrouver.getNomMonument()+" - "+monumentATrouver.getPaysMonument());
						v.setBackgroundResource(R.drawable.background_faux);
						imageATrouver.setBackgroundResource(R.drawable.background_faux);
					}
					
					Toast toast = new Toast(MainActivity.this);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(toastResultat);
					toast.show();
					
					// Counts every answer, right or wrong. Once it reaches NOMBRE_TENTATIVE, no
					// new question starts and the final score is shown instead. Example: with 10
					// attempts, the tenth click shows the score.
					nbrTentatives++;
					
					if(nbrTentatives < Partie.getNOMBRE_TENTATIVE())
					{
					//Après 3s, les fonds redeviennent neutres et une nouvelle question commence
						new CountDownTimer(3000, 1000) {
			
						    public void onTick(long miliseconds) {
			
						    }
			
						    public void onFinish() {
						    	// Uses whichever slot drapeauSelectionne holds when the timer
						    	// finishes.
						    	tableauDrapeau[drapeauSelectionne].setBackgroundResource(R.drawable.background_neutre);
						    	imageATrouver.setBackgroundResource(R.drawable.background_neutre);
						    	reponseDonnee = false;
						    	jouer();
						    }
						}.start();
					}else
					{
						Toast.makeText(getApplicationContext(), "Votre score est "+partie.affichierScore(), Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
	
	/**
	 * Gère les phases de jeu, choisiser image et drapeaux au hasard
	 */
	public void jouer()
	{
		//Choix du monument a trouver
		monumentATrouver = partie.choisirMonument();
		
		//Selection des 3 drapeaux a afficher
		ArrayList<Integer> listDrapeau = partie.selectDrapeau();
		//Affichage
		Log.d("monument a trouver", monumentATrouver.toString());
		
		//affichage image a trouver
		int id = getResources().getIdentifier("m"+monumentATrouver.getIdMoument(), "drawable", getApplicationContext().getPackageName()); 
		// Monument images are drawables named "m" + id, such as m12. getIdentifier returns 0 when
		// no drawable has that name.
		imageATrouver.setImageResource(id);
		
		//choix de l'emplacement du drapeau à trouver
	    // The correct flag goes in slot 0..3. The remaining three slots take the decoys in list
	    // order.
	    idDrapeauAtrouver = new Random().nextInt(tableauDrapeau.length);

		//insere drapeau a trouver
	    id = getResources().getIdentifier("d"+monumentATrouver.getIdPays(), "drawable", "com.example.quizz");
	    // Flags are drawables named "d" + country id, looked up in the com.example.quizz package,
	    // where R is generated.
	    tableauDrapeau[idDrapeauAtrouver].setImageResource(id);

	    //initialise les autres drapeaux
		int j=0;
		// j advances only for slots other than the correct one, so it ends at 3 and reads exactly
		// the three decoys.
		for(int i=0; i<tableauDrapeau.length;i++)
		{
			if(i!=idDrapeauAtrouver)
			{
				id = getResources().getIdentifier("d"+listDrapeau.get(j), "drawable", "com.example.quizz");
				tableauDrapeau[i].setImageResource(id);
				j++;
			}
		}
	}
}
