/*
 * Checks XMLDOMParser against the app's monument data: the count and one known record, that each
 * monument's id equals its position, that getRandomImage only returns ids outside the given list,
 * and that a truncated document gives null rather than throwing.
 */
package com.tn.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tn.entity.Monument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class XMLDOMParserTest {

	private XMLDOMParser parser = new XMLDOMParser(RuntimeEnvironment.getApplication());

	@Test
	public void lectureDesMonuments() {
		assertEquals(13, parser.getNombreMonument());
		Monument monument = parser.getMonument(7);
		assertEquals("Amphithéâtre d'El Jem", monument.getNomMonument());
		assertEquals("Tunisie", monument.getPaysMonument());
		assertEquals(7, monument.getIdMoument());
		assertEquals(218, monument.getIdPays());
		// choisirMonument compare la position tiree avec l'id relu
		for (int i = 0; i < parser.getNombreMonument(); i++) {
			assertEquals(i, parser.getMonument(i).getIdMoument());
		}
	}

	@Test
	public void getRandomImageEviteLesIdsDonnes() {
		int[] listId = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
		Set<Integer> tires = new HashSet<Integer>();
		for (int i = 0; i < 40; i++) {
			// With ids 1 to 11 excluded out of 0 to 12, each draw is 0 or 12; if both are equally
			// likely, 40 draws miss one of them with probability about 2 × 0.5^40, so the set
			// should hold both.
			tires.add(parser.getRandomImage(listId).getIdMoument());
		}
		// le premier comme le dernier monument peuvent sortir, et rien d'autre
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 12)), tires);
	}

	@Test
	public void getDocumentRendNullSurXmlMalForme() {
		// The input stops in the middle of a tag, so parsing cannot finish.
		assertNull(parser.getDocument(new ByteArrayInputStream("<monuments><monument".getBytes())));
	}
}
