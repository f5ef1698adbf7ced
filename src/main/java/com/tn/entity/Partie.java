/*
 * Tracks one quiz game: draws monuments from the parser without repeats, picks three decoy flag
 * ids for the latest monument, and counts correct answers against a fixed attempt count.
 * choisirMonument must run before selectDrapeau, which reads the last monument added.
 */
package com.tn.entity;

import android.content.Context;

import com.tn.parser.XMLDOMParser;

import java.util.ArrayList;
import java.util.Random;

public class Partie {

	/*==========ATTRIBUTS==========*/
	private static int NOMBRE_DRAPEAU=236;
	private static int NOMBRE_TENTATIVE=10;
	private int niveauPartie;
	private ArrayList<Monument> listMonument;
	private int scorePartie;
	private XMLDOMParser parser;
	
	/*==========CONSTRUCTEURS==========*/
	public Partie(Context context,int niveau)
	{
		niveauPartie = niveau;
		listMonument = new ArrayList<Monument>();
		parser = new XMLDOMParser(context);
		scorePartie = 0;
	}
	
	/*==========METHODES==========*/
	private boolean contain(int idMonument) {
		for(int i=0;i<listMonument.size();i++)
		{
			if(listMonument.get(i).getIdMoument() == idMonument)
			{
				return true;
			}
		}
		return false;
	}
	
	public Monument choisirMonument()
	{
		int idMonument;
		int nbrMonument = parser.getNombreMonument();
		do { 
			idMonument = new Random().nextInt(nbrMonument);	
		}while(contain(idMonument));
		 

	   Monument monument = parser.getMonument(idMonument);
	   listMonument.add(monument);
	   return monument;
	}

	public ArrayList<Integer> selectDrapeau()
	{
		ArrayList<Integer> listDrapeau = new ArrayList<Integer>();
		Integer id;

		// Three decoys; each draw is retried while it repeats an earlier pick or equals the
		// current monument's country id, e.g. with country 12, 12 is never returned.
		for (int i=0; i<3; i++) {
		    // tire un drapeau ni deja choisi, ni celui du monument a trouver
		    do { 
		    	id = new Random().nextInt(NOMBRE_DRAPEAU+1);
		    } while ((listDrapeau.contains(id)) || (id==listMonument.get(listMonument.size()-1).getIdPays()));

		    listDrapeau.add(id);
		}
		return listDrapeau;
	}
	
	public void ajouterScore()
	{
		scorePartie++;
	}
	
	public String affichierScore()
	{
		// Gives e.g. "4/10": correct answers over the fixed attempt count, not over answers given
		// so far.
		return scorePartie+"/"+NOMBRE_TENTATIVE;
	}
	
	public static int getNOMBRE_TENTATIVE() {
		return NOMBRE_TENTATIVE;
	}

	public static void setNOMBRE_TENTATIVE(int nOMBRE_TENTATIVE) {
		NOMBRE_TENTATIVE = nOMBRE_TENTATIVE;
	}
}
