/*
 * Checks Partie using a real application context. Successive monument draws must never repeat over
 * the parser's whole monument count. The flag decoys must leave out the drawn monument's country.
 */
package com.tn.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tn.parser.XMLDOMParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PartieTest {

	@Test
	public void aucunMonumentNeRevient() {
		Partie partie = new Partie(RuntimeEnvironment.getApplication(), 0);
		int nombreMonument = new XMLDOMParser(RuntimeEnvironment.getApplication()).getNombreMonument();
		Set<Integer> vus = new HashSet<Integer>();
		for (int i = 0; i < nombreMonument; i++) {
			// Set.add returns false on a repeat, so a monument id drawn twice in one game fails
			// here.
			assertTrue(vus.add(partie.choisirMonument().getIdMoument()));
		}
	}

	@Test
	public void selectDrapeauDonneTroisLeurresDistincts() {
		Partie partie = new Partie(RuntimeEnvironment.getApplication(), 0);
		// A monument is drawn first so its country id is known, and 500 calls give a random repeat
		// or collision many chances to show up.
		int idPays = partie.choisirMonument().getIdPays();
		for (int i = 0; i < 500; i++) {
			ArrayList<Integer> listDrapeau = partie.selectDrapeau();
			assertEquals(3, new HashSet<Integer>(listDrapeau).size());
			for (int id : listDrapeau) {
				// Each decoy id must fall between 0 and 236 inclusive and must never be the drawn
				// monument's own country.
				assertTrue(id >= 0 && id <= 236);
				assertNotEquals(idPays, id);
			}
		}
	}
}
