/*
 * Reaches the activities list from a student's menu and checks its six fixed entries. It also
 * checks the detail screen that a tap opens and the taller title chosen for a long name. Each step
 * follows the intents the screens start. A list tap must start ApActividadesDetalle, which fills
 * the title, description and image. Its more-info button must start a view intent on the
 * activity's web page.
 */
package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the school's activities and their detail, from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ActividadesTest {

    @Test
    public void tocarUnaActividadAbreSuDetalle() {
        ApActividades lista = abrirLista();
        ListView actividades = lista.findViewById(R.id.lista_actividades);
        // Fixed keys in a fixed order; the positions clicked below index into this array.
        String[] nombres = {"PRENSA", "REVISTA", "BIBLIOTECA", "LECTURA", "ASOCIACION", "ACTIVIDADES"};
        assertEquals(nombres.length, actividades.getCount());
        for (int i = 0; i < nombres.length; i++) {
            assertEquals(nombres[i], actividades.getItemAtPosition(i));
        }

        // Each row holds the list position, the expected title, the start of the description, the
        // drawable resource and the address the more-info button opens. Position 1 is REVISTA and
        // position 3 is LECTURA.
        Object[][] casos = {
                {1, "Revista Huellas", "Nuestro centro dispone de una Revista", R.drawable.huellas,
                        "http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi?wid_seccion=14"},
                {3, "Fomento de la lectura", "El Plan de Fomento de la Lectura", R.drawable.lectura,
                        "https://padlet.com/cepafaustinaalvarez/gastroliteratura-93ewow65rik5d0pv"}};
        for (Object[] caso : casos) {
            // The clicked view may be null here; the position is passed as both the position and
            // the id.
            actividades.performItemClick(null, (Integer) caso[0], (Integer) caso[0]);
            ApActividadesDetalle detalle = Arranque.siguiente(lista, ApActividadesDetalle.class);

            assertEquals(caso[1], Arranque.texto(detalle, R.id.tit_ap_actividades_detalle));
            assertTrue(Arranque.texto(detalle, R.id.casilla_descripcion).startsWith((String) caso[2]));
            ImageView imagen = detalle.findViewById(R.id.imagen_ensenanzas);
            // getCreatedFromResId tells which drawable resource the image was made from, so no
            // pixels need comparing.
            assertEquals(caso[3], shadowOf(imagen.getDrawable()).getCreatedFromResId());
            Arranque.pulsar(detalle, R.id.boton_masinfo);
            Intent web = shadowOf(detalle).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(caso[4], web.getDataString());
        }
    }

    @Test
    public void unNombreDeMasDe34LetrasTieneUnTituloMasAlto() {
        ApActividades lista = abrirLista();
        ListView actividades = lista.findViewById(R.id.lista_actividades);

        // Position 5, ACTIVIDADES, must get a title view exactly 160 high. Position 0, PRENSA,
        // must get any other height.
        actividades.performItemClick(null, 5, 5);
        ApActividadesDetalle larga = Arranque.siguiente(lista, ApActividadesDetalle.class);
        assertEquals(160, larga.findViewById(R.id.tit_ap_actividades_detalle).getLayoutParams().height);

        // siguiente pops the previous started intent before this click, so each check reads the
        // detail that its own click opened.
        actividades.performItemClick(null, 0, 0);
        ApActividadesDetalle corta = Arranque.siguiente(lista, ApActividadesDetalle.class);
        assertNotEquals(160, corta.findViewById(R.id.tit_ap_actividades_detalle).getLayoutParams().height);
    }

    private static ApActividades abrirLista() {
        // ALUMNO is stored so the launch goes straight to the menu, where button 08 must start
        // ApActividades.
        MenuPpal menu = Arranque.menu("ALUMNO");
        Arranque.pulsar(menu, R.id.btn_menu_08);
        return Arranque.siguiente(menu, ApActividades.class);
    }
}
