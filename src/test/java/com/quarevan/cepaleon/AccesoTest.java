/*
 * Starts the app from its launch intent and checks what the first screen does with the access kind
 * stored in the shared preferences. With none stored, it shows its three buttons and stays open.
 * With PROFESOR or ALUMNO, it starts MenuPpal and finishes. With INVITADO, it starts nothing and
 * stays open. The first test also draws the whole window into a PNG, at the size the Config
 * qualifiers fix.
 */
package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Job 1, the start: also the README's start command, which writes target/pantallas/acceso.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AccesoTest {

    @Test
    public void sinAccesoGuardadoMuestraSusTresBotones() throws IOException {
        // No access kind is stored before this launch, so this is the first-run case.
        Acceso acceso = Arranque.lanzar();

        assertFalse(acceso.isFinishing());
        // The two arrays are parallel: button i must be shown and must carry the text of string i.
        int[] botones = {R.id.btn_acceso_alumnado, R.id.btn_acceso_profesorado, R.id.btn_acceso_ya};
        int[] textos = {R.string.acceso_btn_1, R.string.acceso_btn_2, R.string.acceso_btn_3};
        for (int i = 0; i < botones.length; i++) {
            assertTrue(acceso.findViewById(botones[i]).isShown());
            assertEquals(acceso.getString(textos[i]), Arranque.texto(acceso, botones[i]));
        }

        // The decor view covers the whole window, so its size after setup gives the bitmap's size.
        // The NATIVE graphics mode set on the class is what makes draw put real pixels into the
        // bitmap.
        View pantalla = acceso.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        File png = new File("target/pantallas/acceso.png");
        // The path is relative, so the file lands under the test run's working directory; mkdirs
        // creates target/pantallas when it is missing.
        png.getParentFile().mkdirs();
        try (OutputStream salida = new FileOutputStream(png)) {
            assertTrue(imagen.compress(Bitmap.CompressFormat.PNG, 100, salida));
        }
    }

    @Test
    public void profesorOAlumnoGuardadoPasaAlMenuYCierraAcceso() {
        // Each pass overwrites the stored kind before a fresh launch. The assertion message names
        // the kind that failed.
        for (String acceso : new String[] {"PROFESOR", "ALUMNO"}) {
            Arranque.guardar("acceso", acceso);
            Acceso pantalla = Arranque.lanzar();
            Arranque.siguiente(pantalla, MenuPpal.class);
            assertTrue(acceso, pantalla.isFinishing());
        }
    }

    @Test
    public void invitadoSeQuedaEnAcceso() {
        Arranque.guardar("acceso", "INVITADO");
        Acceso pantalla = Arranque.lanzar();

        assertFalse(pantalla.isFinishing());
        // getNextStartedActivity returns null when the screen started nothing.
        assertNull(shadowOf(pantalla).getNextStartedActivity());
    }
}
