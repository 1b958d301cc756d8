/*
 * Robolectric tests of the main menu screen, each built with Arranque.menu for one access kind,
 * "ALUMNO" or "PROFESOR". Tests press buttons with Arranque.pulsar and take the activity each
 * press started with Arranque.siguiente. They then check which buttons show, the access icon, the
 * pages loaded, the preferences left after a reset and the hidden about screen.
 */
package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;

/** Jobs 5, 6, 11 and 12: main menu, information pages, reset and about screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void elProfesorVeReunionesFuncionamientoYSuIcono() {
        MenuPpal menu = Arranque.menu("PROFESOR");

        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_menu_09).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_menu_10).getVisibility());
        assertEquals(R.drawable.ic_profesor, icono(menu));
    }

    @Test
    public void elAlumnoNoVeReunionesNiFuncionamiento() {
        MenuPpal menu = Arranque.menu("ALUMNO");

        assertEquals(View.GONE, menu.findViewById(R.id.btn_menu_09).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_menu_10).getVisibility());
        assertEquals(R.drawable.ic_alumno, icono(menu));
        // Buttons 01 to 08 are found by resource name through getIdentifier, so i from 1 to 8
        // builds btn_menu_01 up to btn_menu_08; isShown also needs every parent view to be
        // visible, not only the button.
        for (int i = 1; i <= 8; i++) {
            assertTrue("btn_menu_0" + i, menu.findViewById(menu.getResources()
                    .getIdentifier("btn_menu_0" + i, "id", menu.getPackageName())).isShown());
        }
    }

    @Test
    public void cadaBotonDeInformacionAbreSuPagina() throws IOException {
        // Only the contact and links pages differ by access kind; the who-we-are and timetable
        // pages are the same for both.
        comprobarPaginas("ALUMNO", "ap_contacto_alum.html", "ap_enlaces_alum.html");
        comprobarPaginas("PROFESOR", "ap_contacto_prof.html", "ap_enlaces_prof.html");
    }

    @Test
    public void ensenanzasYActividadesAbrenSusPantallas() {
        MenuPpal menu = Arranque.menu("ALUMNO");
        Arranque.pulsar(menu, R.id.btn_menu_07);
        Arranque.siguiente(menu, ApEnsenanzas.class);
        Arranque.pulsar(menu, R.id.btn_menu_08);
        Arranque.siguiente(menu, ApActividades.class);
    }

    @Test
    public void restablecerVuelveAAccesoYSeQuedaAhi() {
        // The later checks read back these same keys, espanol, manana and estudios, to prove the
        // reset emptied each of them.
        Arranque.guardar("espanol", "T", "manana", "T", "estudios", "FP");
        MenuPpal menu = Arranque.menu("ALUMNO");
        Arranque.pulsar(menu, R.id.btn_menu_restablecer);

        assertEquals("NINGUNO", Arranque.preferencias().getString("acceso", ""));
        // The default "?" tells a key stored as empty apart from a missing key, so this passes
        // only if the reset wrote "" rather than removing the entry.
        assertEquals("", Arranque.preferencias().getString("espanol", "?"));
        assertEquals("", Arranque.preferencias().getString("manana", "?"));
        assertEquals("", Arranque.preferencias().getString("estudios", "?"));
        assertTrue(menu.isFinishing());
        // Acceso must stay open and start nothing, so after a reset the user is not sent straight
        // back into the menu.
        Acceso acceso = Arranque.siguiente(menu, Acceso.class);
        assertFalse(acceso.isFinishing());
        assertNull(shadowOf(acceso).getNextStartedActivity());
    }

    @Test
    public void diezToquesEnElBotonSecretoAbrenAcercaDeYNueveNo() {
        MenuPpal menu = Arranque.menu("ALUMNO");
        // Nine presses must start nothing and the tenth opens AcercaDe, which pins the threshold
        // at exactly ten presses.
        for (int i = 0; i < 9; i++) {
            Arranque.pulsar(menu, R.id.btn_secreto);
        }
        assertNull(shadowOf(menu).getNextStartedActivity());

        Arranque.pulsar(menu, R.id.btn_secreto);
        AcercaDe acercaDe = Arranque.siguiente(menu, AcercaDe.class);
        assertTrue(Arranque.texto(acercaDe, R.id.text_view).contains(BuildConfig.VERSION_NAME));
    }

    private static void comprobarPaginas(String acceso, String contacto, String enlaces) throws IOException {
        MenuPpal menu = Arranque.menu(acceso);
        // Each row holds a button id, its title string id and its asset file name; the button
        // text, the web view title and the page's h1 heading must all equal that one title.
        Object[][] paginas = {
                {R.id.btn_menu_01, R.string.ap_quienes_titulo, "ap_quienes.html"},
                {R.id.btn_menu_02, R.string.ap_contacto_titulo, contacto},
                {R.id.btn_menu_03, R.string.ap_horarios_titulo, "ap_horarios.html"},
                {R.id.btn_menu_06, R.string.ap_enlaces_titulo, enlaces}};
        for (Object[] pagina : paginas) {
            String titulo = menu.getString((Integer) pagina[1]);
            assertEquals(titulo, Arranque.texto(menu, (Integer) pagina[0]));
            Arranque.pulsar(menu, (Integer) pagina[0]);
            ApWebview webview = Arranque.siguiente(menu, ApWebview.class);

            assertEquals(titulo, Arranque.texto(webview, R.id.tit_ap_webview));
            WebView contenido = webview.findViewById(R.id.webview1);
            assertEquals("file:///android_asset/" + pagina[2], shadowOf(contenido).getLastLoadedUrl());
            try (InputStream html = webview.getAssets().open((String) pagina[2])) {
                // The asset is decoded as UTF-8 so that titles with accented letters match the
                // heading byte for byte.
                assertTrue(new String(html.readAllBytes(), "UTF-8").contains("<h1>" + titulo + "</h1>"));
            }
        }
    }

    private static int icono(MenuPpal menu) {
        ImageView icono = menu.findViewById(R.id.icono_acceso);
        // getCreatedFromResId returns the drawable resource the icon was built from, which the
        // tests compare with ic_profesor or ic_alumno.
        return shadowOf(icono.getDrawable()).getCreatedFromResId();
    }
}
