/*
 * Plain data holder for one monument: its name, its country's name, its own id and its country's
 * id, filled through setters and rendered by toString as a one-line bracketed summary.
 */
package com.tn.entity;

public class Monument {

	/*==========ATTRIBUTS==========*/
	private String nomMonument;
	private String paysMonument;
	private int idMoument;
	/**
	 * Country id, compared against decoy flag ids, so it is shared by every monument of one
	 * country.
	 */
	private int idPays;

	/*==========GETTERS SETTERS==========*/
	public String getNomMonument() {
		return nomMonument;
	}

	public void setNomMonument(String nomMonument) {
		this.nomMonument = nomMonument;
	}

	public String getPaysMonument() {
		return paysMonument;
	}

	public void setPaysMonument(String paysMonument) {
		this.paysMonument = paysMonument;
	}

	public int getIdMoument() {
		return idMoument;
	}

	public void setIdMoument(int idMoument) {
		this.idMoument = idMoument;
	}

	public int getIdPays() {
		return idPays;
	}

	public void setIdPays(int idPays) {
		this.idPays = idPays;
	}

	public String toString(){
		return "[id : "+idMoument+" , nom : "+nomMonument+" , pays : "+paysMonument+" , idPays : "+idPays+" ]"; 
	}
}
