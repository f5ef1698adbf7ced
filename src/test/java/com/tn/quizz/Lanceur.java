/*
 * Takes MainActivity through create, start and resume with native graphics, then draws its decor
 * view into a bitmap and saves it as a PNG. It asserts nothing and only produces output.
 */
package com.tn.quizz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Demarre MainActivity sous Robolectric, qui joue l'hote Android : mvn test -Dtest=Lanceur
 * Le log de l'activite va sur la sortie standard et l'ecran dans target/ecran.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanceur {

	@Test
	public void demarrer() throws Exception {
		// Set before the activity is built, so log calls made during setup are printed too.
		ShadowLog.stream = System.out;
		Activity activite = Robolectric.buildActivity(MainActivity.class).setup().get();
		View ecran = activite.getWindow().getDecorView();
		// setup() has laid out the decor view, so its width and height give the bitmap its size.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		try (FileOutputStream sortie = new FileOutputStream("target/ecran.png")) {
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
	}
}
