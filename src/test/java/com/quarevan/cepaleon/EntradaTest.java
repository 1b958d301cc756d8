/*
 * Follows the three ways out of the access screen. A student fills in the CuesAlumnos
 * questionnaire, whose answers are stored as T or F flags plus a studies level before the menu
 * opens; question 1 shows or hides questions 3 to 5. A teacher gets past CuesProfes only with the
 * cfg_password_profes string; a wrong or empty password shows a toast and closes the screen
 * without storing anything. A guest gets default answers stored and goes straight to the menu,
 * while the access screen stays open.
 */
package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs 2 to 4: student questionnaire, teacher access and guest access, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class EntradaTest {

    /**
     * The views that question 1 toggles: question 3's box, question 4's label and spinner, and
     * question 5's box.
     */
    private static final int[] PREGUNTAS_3_A_5 = {R.id.casilla_alumnos_3, R.id.etiqueta_alumnos_4,
            R.id.casilla_alumnos_4, R.id.casilla_alumnos_5};

    @Test
    public void alumnoRespondeYGuardaSusRespuestas() {
        Acceso acceso = Arranque.lanzar();
        Arranque.pulsar(acceso, R.id.btn_acceso_alumnado);
        CuesAlumnos cuestionario = Arranque.siguiente(acceso, CuesAlumnos.class);

        // Each press flips a control from its starting state; the flags checked below show which
        // answers end up as T.
        Arranque.pulsar(cuestionario, R.id.casilla_alumnos_1);
        Arranque.pulsar(cuestionario, R.id.casilla_alumnos_2_3);
        Arranque.pulsar(cuestionario, R.id.casilla_alumnos_3);
        Spinner estudios = cuestionario.findViewById(R.id.casilla_alumnos_4);
        // The texts that ApEnsenanzas compares, in the order the code gives them
        String[] niveles = {"Primaria", "Secundaria", "Bachillerato", "FP", "Universidad", "No dispongo"};
        assertEquals(niveles.length, estudios.getCount());
        for (int i = 0; i < niveles.length; i++) {
            assertEquals(niveles[i], estudios.getItemAtPosition(i));
        }
        // Index 2 of the list above is Bachillerato, the value expected under estudios.
        estudios.setSelection(2);
        pulsarAceptar(cuestionario);

        SharedPreferences respuestas = Arranque.preferencias();
        // The empty default makes a missing key fail the comparison instead of returning null.
        assertEquals("ALUMNO", respuestas.getString("acceso", ""));
        assertEquals("T", respuestas.getString("espanol", ""));
        assertEquals("F", respuestas.getString("manana", ""));
        assertEquals("F", respuestas.getString("tarde", ""));
        assertEquals("T", respuestas.getString("noche", ""));
        assertEquals("T", respuestas.getString("distancia", ""));
        assertEquals("Bachillerato", respuestas.getString("estudios", ""));
        assertEquals("F", respuestas.getString("informatica", ""));
        // The menu must have been started and the questionnaire finished.
        Arranque.siguiente(cuestionario, MenuPpal.class);
        assertTrue(cuestionario.isFinishing());
    }

    @Test
    public void laPregunta1MuestraYOcultaLasPreguntas3A5() {
        Acceso acceso = Arranque.lanzar();
        Arranque.pulsar(acceso, R.id.btn_acceso_alumnado);
        CuesAlumnos cuestionario = Arranque.siguiente(acceso, CuesAlumnos.class);
        Switch espanol = cuestionario.findViewById(R.id.casilla_alumnos_1);

        // Three passes (unchecked, checked, unchecked) with a press after each one, so both
        // directions are covered. Hidden questions are INVISIBLE, keeping their space.
        for (boolean marcada : new boolean[] {false, true, false}) {
            assertEquals(marcada, espanol.isChecked());
            for (int id : PREGUNTAS_3_A_5) {
                assertEquals(marcada ? View.VISIBLE : View.INVISIBLE, cuestionario.findViewById(id).getVisibility());
            }
            Arranque.pulsar(cuestionario, R.id.casilla_alumnos_1);
        }
    }

    @Test
    public void profesorConLaContrasenaEntraAlMenu() {
        CuesProfes profes = abrirAccesoProfesorado();
        // The typed text is the cfg_password_profes string resource, the one password expected to
        // pass.
        escribirYAceptar(profes, profes.getString(R.string.cfg_password_profes));

        assertEquals("PROFESOR", Arranque.preferencias().getString("acceso", ""));
        assertEquals("Acceso concedido", ShadowToast.getTextOfLatestToast());
        Arranque.siguiente(profes, MenuPpal.class);
        assertTrue(profes.isFinishing());
    }

    @Test
    public void contrasenaErroneaOVaciaAvisaYCierraSinGuardar() {
        // A wrong text and an empty one must behave alike: no access stored, an error toast, no
        // screen started and the screen finished.
        for (String intento : new String[] {"otra", ""}) {
            CuesProfes profes = abrirAccesoProfesorado();
            escribirYAceptar(profes, intento);

            // This uses contains rather than getString, so a stored empty value would also fail.
            assertFalse(Arranque.preferencias().contains("acceso"));
            assertEquals("Contraseña de acceso incorrecta", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(profes).getNextStartedActivity());
            assertTrue(profes.isFinishing());
        }
    }

    @Test
    public void invitadoEntraConLasRespuestasPorOmision() {
        Acceso acceso = Arranque.lanzar();
        Arranque.pulsar(acceso, R.id.btn_acceso_ya);

        SharedPreferences respuestas = Arranque.preferencias();
        assertEquals("INVITADO", respuestas.getString("acceso", ""));
        // For a guest, every shift and the distance flag must be T, while computing is F.
        for (String clave : new String[] {"espanol", "manana", "tarde", "noche", "distancia"}) {
            assertEquals(clave, "T", respuestas.getString(clave, ""));
        }
        assertEquals("F", respuestas.getString("informatica", ""));
        assertEquals("SECUNDARIA", respuestas.getString("estudios", ""));
        Arranque.siguiente(acceso, MenuPpal.class);
        // Unlike the student and teacher paths, the access screen is not finished for a guest.
        assertFalse(acceso.isFinishing());
    }

    private static CuesProfes abrirAccesoProfesorado() {
        Acceso acceso = Arranque.lanzar();
        Arranque.pulsar(acceso, R.id.btn_acceso_profesorado);
        return Arranque.siguiente(acceso, CuesProfes.class);
    }

    private static void escribirYAceptar(CuesProfes profes, String contrasena) {
        ((TextView) profes.findViewById(R.id.PasswordField)).setText(contrasena);
        Arranque.pulsar(profes, R.id.btn_cues_profes_aceptar);
    }

    private static void pulsarAceptar(CuesAlumnos cuestionario) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects the views whose text contains the
        // accept string, ignoring case. Exactly one must match, and that one is clicked.
        ArrayList<View> botones = new ArrayList<>();
        cuestionario.getWindow().getDecorView().findViewsWithText(botones,
                cuestionario.getString(R.string.accept), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, botones.size());
        botones.get(0).performClick();
    }
}
