package com.tn.parser;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.tn.entity.Monument;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads monument.xml from the app assets. Every public call opens and parses the whole file again.
 */
public class XMLDOMParser 
{
	static final String NODE_MONUMENT = "monument";
	
	private Context context;
	
	public XMLDOMParser(Context context)
	{
		this.context = context;
	}

	/**
	 * Logs any configuration, parse or read failure and returns null instead of throwing.
	 */
	public Document getDocument(InputStream inputStream) {

		Document document = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource inputSource = new InputSource(inputStream);
			document = db.parse(inputSource);
		} catch (ParserConfigurationException e) {
			Log.e("Error: ", e.getMessage());
			return null;
		} catch (SAXException e) {
			Log.e("Error: ", e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e("Error: ", e.getMessage());
			return null;
		}

		return document;
	}
	
	/**
	 * Prends en paramettre un tableau contenant les ids de monu déjà utilisés,
	 * retourne un element monument à un id au hasard qui n'a jamais était utilisé 
	 * @param listId
	 * @return monument
	 */
	public Monument getRandomImage(int[] listId)
	{
		Monument monument = null;
		InputStream is;
		AssetManager assetManager = context.getAssets();
		NodeList listMonument;
		Element monumentElement;
		int randomInt;
		
		try {
			is = assetManager.open("monument.xml");
			Document doc = getDocument(is);
			is.close();
			listMonument = doc.getElementsByTagName(NODE_MONUMENT);
			randomInt = auHasard(listId,listMonument.getLength());
			monumentElement = (Element) listMonument.item(randomInt);
			monument = new Monument();
			monument.setNomMonument(monumentElement.getAttribute("nom"));
			monument.setPaysMonument(monumentElement.getAttribute("pays"));
			// The id stored here is the element's position in document order, not its "id"
			// attribute.
			monument.setIdMoument(randomInt);
			return monument;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Prends en paramettre id d'un monument 
	 * retourne un element monument avec cet id
	 * @param idMonument
	 * @return monument
	 */
	public Monument getMonument(int idMonument)
	{
		Monument monument = null;
		InputStream is;
		AssetManager assetManager = context.getAssets();
		NodeList listMonument;
		Element monumentElement;
		
		try {
			is = assetManager.open("monument.xml");
			Document doc = getDocument(is);
			is.close();
			listMonument = doc.getElementsByTagName(NODE_MONUMENT);
			// idMonument is a position in document order, not the "id" attribute. DOM item()
			// returns null for an index past the end.
			monumentElement = (Element) listMonument.item(idMonument);
			monument = new Monument();
			monument.setNomMonument(monumentElement.getAttribute("nom"));
			monument.setPaysMonument(monumentElement.getAttribute("pays"));
			// Both attributes must parse as integers. A NumberFormatException is not caught here
			// and reaches the caller.
			monument.setIdMoument(Integer.parseInt(monumentElement.getAttribute("id")));
			monument.setIdPays(Integer.parseInt(monumentElement.getAttribute("id_pays")));
			return monument;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Generateur de nombre au hasard entre deux bornes passées en paramètres
	 * @param max : la borne maximale
	 * @param min : la borne minimale
	 * @return le nombre au hasard
	 */
	public int auHasardEntre(int max, int min) {
		
		// Math.random() lies in [0,1) and the cast truncates, so with max above min the result
		// covers min..max-1. Example: max=10, min=0 gives 0..9.
		return (int)(((max-min)*Math.random())+min);
	}
	
	/**
	 * Generateur de nombre au hasard entre 0 et max non contenu dans le tableau tab_int
	 * @param tab_int : le tableau de int
	 * @param max : le maximum, exclu
	 * @return le nombre au hasard
	 */
	public int auHasard(int[] tab_int, int max){
		
		int resultat = auHasardEntre(max,0);
		// Draws again for as long as the value is already in tab_int.
		while (contain(tab_int, resultat)){
			resultat = auHasardEntre(max,0);
		}
		return resultat;
	}

	/**
	 * Vérifie si un int est déjà contenu dans un tableau de int
	 * @param tab_int: le tableau de int
	 * @param entier: l'int à chercher
	 * @return <b>true</b> si entier est contenu dans tab_int, <b>false</b> sinon
	 */
	private boolean contain(int[] tab_int, int entier) {

		// Linear scan. An empty array never matches.
		for(int i=0; i<tab_int.length; i++){
			if (tab_int[i] == entier) {
				return true;
			}
		}
		return false;
	}

	public int getNombreMonument() 
	{
		InputStream is;
		AssetManager assetManager = context.getAssets();
		NodeList listMonument;
		
		try {
			is = assetManager.open("monument.xml");
			Document doc = getDocument(is);
			is.close();
			listMonument = doc.getElementsByTagName(NODE_MONUMENT);
			return listMonument.getLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when the asset cannot be opened.
		return 0;
	}
	
}
