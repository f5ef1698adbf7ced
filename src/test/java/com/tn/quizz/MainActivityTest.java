/*
 * Drives MainActivity and identifies what is on screen by drawable resource names: monument images
 * are "m" plus the monument id, and flags are "d" plus the country id. The monument is read back
 * through XMLDOMParser to learn its country. Tests click flag views, read the latest toast, and
 * advance the main looper three seconds to reach the next question.
 */
package com.tn.quizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.quizz.R;
import com.tn.entity.Monument;
import com.tn.entity.Partie;
import com.tn.parser.XMLDOMParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/*==========ATTRIBUTS==========*/
	private MainActivity activite;
	private ImageView imageATrouver;
	private ImageView[] tableauDrapeau;

	@Before
	public void demarrer() {
		// setup() runs create, start and resume, so the first question is already shown before any
		// test body runs.
		activite = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout layoutDrapeau1 = activite.findViewById(R.id.layout_drapeau1);
		LinearLayout layoutDrapeau2 = activite.findViewById(R.id.layout_drapeau2);
		imageATrouver = (ImageView) ((LinearLayout) activite.findViewById(R.id.layout_imageATrouver)).getChildAt(0);
		// The four flag slots in a fixed order, two per row; mauvaisDrapeau relies on slots 0 and
		// 1.
		tableauDrapeau = new ImageView[] { (ImageView) layoutDrapeau1.getChildAt(0), (ImageView) layoutDrapeau1.getChildAt(1),
				(ImageView) layoutDrapeau2.getChildAt(0), (ImageView) layoutDrapeau2.getChildAt(1) };
	}

	/*==========METHODES==========*/
	private static int ressource(Drawable drawable) {
		// The shadow records the resource id the drawable was created from, and the tests compare
		// that id instead of pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private String nomRessource(Drawable drawable) {
		return activite.getResources().getResourceEntryName(ressource(drawable));
	}

	/** Le monument affiche, relu dans monument.xml par le nom de son image "m" + id */
	private Monument monumentAffiche() {
		String image = nomRessource(imageATrouver.getDrawable());
		assertTrue(image, image.startsWith("m"));
		// Relies on getMonument(i) returning the monument whose id is i, which XMLDOMParserTest
		// checks.
		return new XMLDOMParser(activite).getMonument(Integer.parseInt(image.substring(1)));
	}

	/** La case du drapeau du pays du monument, qui doit etre unique parmi les quatre */
	private ImageView bonDrapeau() {
		String drapeauATrouver = "d" + monumentAffiche().getIdPays();
		ImageView bon = null;
		int nombre = 0;
		for (ImageView drapeau : tableauDrapeau) {
			if (nomRessource(drapeau.getDrawable()).equals(drapeauATrouver)) {
				bon = drapeau;
				nombre++;
			}
		}
		// Exactly one match: zero means the right flag is missing, and two would make the question
		// ambiguous.
		assertEquals(1, nombre);
		return bon;
	}

	private ImageView mauvaisDrapeau() {
		ImageView bon = bonDrapeau();
		// Any slot other than the right one is a wrong answer; slot 1 is taken only when slot 0
		// holds the right flag.
		return tableauDrapeau[0] == bon ? tableauDrapeau[1] : tableauDrapeau[0];
	}

	private void attendre3s() {
		// Runs the main-looper tasks that fall due within three seconds, and this is what brings
		// up the next question.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private void verifierToast(int image, Monument monument) {
		// The toast uses a custom view, so its image and text are read from that view and not from
		// the toast text.
		View vue = ShadowToast.getLatestToast().getView();
		assertEquals(image, ressource(((ImageView) vue.findViewById(R.id.resultatImg)).getDrawable()));
		assertEquals(monument.getNomMonument() + " - " + monument.getPaysMonument(),
				((TextView) vue.findViewById(R.id.resultatInfoTxt)).getText().toString());
	}

	@Test
	public void demarrageAfficheLeMonumentEtSonDrapeau() {
		bonDrapeau();
		assertEquals(R.drawable.background_neutre, ressource(imageATrouver.getBackground()));
	}

	@Test
	public void bonneReponsePuisNouvelleQuestion() {
		Monument monument = monumentAffiche();
		ImageView bon = bonDrapeau();
		bon.performClick();
		// un second appui pendant les 3 s est ignore
		mauvaisDrapeau().performClick();

		verifierToast(R.drawable.vrai, monument);
		// Both the clicked flag and the monument image keep the correct-answer background until
		// the delay ends.
		assertEquals(R.drawable.background_vrai, ressource(bon.getBackground()));
		assertEquals(R.drawable.background_vrai, ressource(imageATrouver.getBackground()));

		attendre3s();
		assertEquals(R.drawable.background_neutre, ressource(bon.getBackground()));
		assertEquals(R.drawable.background_neutre, ressource(imageATrouver.getBackground()));
		// A new question shows a different monument, and bonDrapeau then checks that its flag is
		// among the new four.
		assertNotEquals(monument.getIdMoument(), monumentAffiche().getIdMoument());
		bonDrapeau();
	}

	@Test
	public void mauvaiseReponse() {
		Monument monument = monumentAffiche();
		ImageView mauvais = mauvaisDrapeau();
		mauvais.performClick();

		verifierToast(R.drawable.faux, monument);
		assertEquals(R.drawable.background_faux, ressource(mauvais.getBackground()));
		assertEquals(R.drawable.background_faux, ressource(imageATrouver.getBackground()));
	}

	@Test
	public void finDePartieAfficheLeScore() {
		Set<Integer> monumentsVus = new HashSet<Integer>();
		int bonnesReponses = 0;
		for (int i = 0; i < Partie.getNOMBRE_TENTATIVE(); i++) {
			// Every question in one game must show a monument not seen before.
			assertTrue(monumentsVus.add(monumentAffiche().getIdMoument()));
			// With ten attempts, i = 0, 3, 6 and 9 answer right, so bonnesReponses ends at 4 and
			// the expected toast reads "Votre score est 4/10".
			if (i % 3 == 0) {
				bonDrapeau().performClick();
				bonnesReponses++;
			} else {
				mauvaisDrapeau().performClick();
			}
			attendre3s();
		}
		// apres la derniere reponse, un appui ne compte plus
		bonDrapeau().performClick();
		assertEquals("Votre score est " + bonnesReponses + "/10", ShadowToast.getTextOfLatestToast());
	}
}
