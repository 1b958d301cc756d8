/*
 * Checks the teachings list that ApEnsenanzas builds and the detail screen that
 * ApEnsenanzasDetalle shows for one teaching. For a student, the list holds only the teachings the
 * stored answers select, and a button flips it to every teaching BaseDeDatos lists and back.
 * Teachers and guests see 17 teachings and no such button. Detail tests open a teaching by its
 * index in listarEnsenanzas through irADetallesTxT, then check its fields, image and audio page.
 * They also check the level and variant toggle buttons that fill in its data, and that the audio
 * player outlives a trip to another app.
 */
package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8 and 9: the teachings that the answers select, and a teaching's detail. */
@RunWith(RobolectricTestRunner.class)
public class EnsenanzasTest {

    /** Evening and afternoon, Spanish, secondary studies, no distance, no computing. */
    private static final String[] RESPUESTAS = {"espanol", "T", "manana", "F", "tarde", "T", "noche", "T",
            "distancia", "F", "estudios", "Secundaria", "informatica", "F"};

    /** The teachings that RESPUESTAS select. */
    private static final List<String> DE_INTERES = Arrays.asList("ACCESO UNIVERSIDAD", "ACCESO FP",
            "PRUEBA LIBRE CARPINTERÍA", "CUALIFICACIÓN CARPINTERÍA", "COMPETENCIA DIGITAL",
            "COMPETENCIA INGLÉS", "COMPETENCIA SOCIAL", "COMPETENCIAS BÁSICAS");

    @Test
    public void elAlumnoVeLasDeInteresYElBotonCambiaATodas() {
        // guardar reads the array as alternating keys and values, storing each answer as its own
        // preference; menu then stores the access kind.
        Arranque.guardar(RESPUESTAS);
        ApEnsenanzas lista = abrirLista(Arranque.menu("ALUMNO"));

        assertEquals(View.VISIBLE, lista.findViewById(R.id.btn_cambiar_listado).getVisibility());
        // Comparing lists checks both which teachings appear and their order.
        assertEquals(DE_INTERES, elementos(lista));
        Arranque.pulsar(lista, R.id.btn_cambiar_listado);
        // The full list must equal BaseDeDatos's array in order. A second press must restore the
        // filtered list, so the button flips between two states.
        assertEquals(Arrays.asList(new BaseDeDatos().listarEnsenanzas()), elementos(lista));
        Arranque.pulsar(lista, R.id.btn_cambiar_listado);
        assertEquals(DE_INTERES, elementos(lista));
    }

    @Test
    public void profesorEInvitadoVenTodasSinElBoton() {
        // The guest menu is reached by pressing the guest button, because a launch with INVITADO
        // already stored stays on Acceso and starts nothing.
        Acceso acceso = Arranque.lanzar();
        Arranque.pulsar(acceso, R.id.btn_acceso_ya);
        MenuPpal menuInvitado = Arranque.siguiente(acceso, MenuPpal.class);
        for (MenuPpal menu : new MenuPpal[] {Arranque.menu("PROFESOR"), menuInvitado}) {
            ApEnsenanzas lista = abrirLista(menu);
            assertEquals(View.INVISIBLE, lista.findViewById(R.id.btn_cambiar_listado).getVisibility());
            // The toggle button is INVISIBLE, so it keeps its space rather than being GONE, and
            // both kinds see 17 teachings.
            assertEquals(17, elementos(lista).size());
        }
    }

    @Test
    public void tocarUnaEnsenanzaAbreSuDetalle() {
        Arranque.guardar(RESPUESTAS);
        ApEnsenanzas lista = abrirLista(Arranque.menu("ALUMNO"));
        ListView estudios = lista.findViewById(R.id.lista_estudios);
        // Position 1 of the filtered list is ACCESO FP, whose detail title is the long name
        // checked below.
        estudios.performItemClick(null, 1, 1);

        ApEnsenanzasDetalle detalle = Arranque.siguiente(lista, ApEnsenanzasDetalle.class);
        assertEquals("Preparación para acceso a ciclos formativos de grado superior",
                Arranque.texto(detalle, R.id.tit_ap_ensenanzas_detalle));
    }

    @Test
    public void unaEnsenanzaDeUnNivelYUnaVarianteMuestraSusDatosSinSelectores() {
        // Index 6 has one level and one variant, so its data shows at once and no level or variant
        // controls appear.
        ApEnsenanzasDetalle detalle = abrirDetalle(6);

        assertEquals("presencial", Arranque.texto(detalle, R.id.casilla_modalidad));
        assertEquals("Sólo preparación para prueba libre", Arranque.texto(detalle, R.id.casilla_titulacion));
        assertEquals("hablar español, estudios de secundaria", Arranque.texto(detalle, R.id.casilla_requisitos));
        // For this teaching, places and notes are GONE, with the places label as well, so they
        // take no space.
        assertEquals(View.GONE, detalle.findViewById(R.id.casilla_localidades).getVisibility());
        assertEquals(View.GONE, detalle.findViewById(R.id.etiqueta_localidades).getVisibility());
        assertEquals(View.GONE, detalle.findViewById(R.id.casilla_notas).getVisibility());
        assertEquals("12", Arranque.texto(detalle, R.id.casilla_hsem));
        assertEquals("tarde", Arranque.texto(detalle, R.id.casilla_turnos));
        assertEquals("anual", Arranque.texto(detalle, R.id.casilla_perio));
        assertEquals("septiembre, abierta", Arranque.texto(detalle, R.id.casilla_matri));
        for (int id : new int[] {R.id.etiqueta_niveles, R.id.boton_nivel_1, R.id.etiqueta_variantes,
                R.id.boton_variante_1}) {
            assertEquals(View.GONE, detalle.findViewById(id).getVisibility());
        }
        ImageView imagen = detalle.findViewById(R.id.imagen_ensenanzas);
        assertEquals(R.drawable.pafp, shadowOf(imagen.getDrawable()).getCreatedFromResId());

        Arranque.pulsar(detalle, R.id.boton_masinfo);
        Intent web = shadowOf(detalle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The address must be the one BaseDeDatos gives for the same index, so the check follows
        // the data rather than a fixed URL.
        assertEquals(new BaseDeDatos().obtenerMasInfoURL(6), web.getDataString());
    }

    @Test
    public void elReproductorCargaElAudioDePruebaConLaHojaDeEstilo() {
        ApEnsenanzasDetalle detalle = abrirDetalle(6);

        WebView audio = detalle.findViewById(R.id.webview_audio);
        // The audio page is loaded as an HTML string whose base URL is the assets folder. So the
        // relative src and href resolve to audio/audio_test.mp3 and styles/cepa.css under assets.
        ShadowWebView.LoadDataWithBaseURL pagina = shadowOf(audio).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", pagina.baseUrl);
        assertTrue(pagina.data.contains("src=\"audio/audio_test.mp3\""));
        assertTrue(pagina.data.contains("href=\"styles/cepa.css\""));
    }

    @Test
    public void alVolverDeOtraAplicacionElReproductorSigueVivo() {
        ApEnsenanzas lista = abrirLista(Arranque.menu("PROFESOR"));
        // Unlike abrirDetalle, this keeps the controller, so the test can drive the screen's
        // lifecycle itself.
        lista.irADetallesTxT(new BaseDeDatos().listarEnsenanzas()[6]);
        ActivityController<ApEnsenanzasDetalle> pantalla = Robolectric.buildActivity(
                ApEnsenanzasDetalle.class, shadowOf(lista).getNextStartedActivity()).setup();
        // Pause, stop, restart, start and resume is the sequence a screen goes through when the
        // user switches to another app and back. The WebView must be resumed, not destroyed.
        pantalla.pause().stop().restart().start().resume();

        WebView audio = pantalla.get().findViewById(R.id.webview_audio);
        assertFalse(shadowOf(audio).wasDestroyCalled());
        assertTrue(shadowOf(audio).wasOnResumeCalled());
    }

    @Test
    public void losNivelesYVariantesDeEspaRellenanSusDatos() {
        ApEnsenanzasDetalle detalle = abrirDetalle(2);
        String[] niveles = {"I", "II", "III", "IV"};
        for (int i = 0; i < niveles.length; i++) {
            // boton finds views by resource name, so numbered ids can be built in a loop.
            ToggleButton nivel = boton(detalle, "boton_nivel_" + (i + 1));
            assertEquals(View.VISIBLE, nivel.getVisibility());
            assertEquals(niveles[i], nivel.getText().toString());
        }
        assertEquals(View.GONE, detalle.findViewById(R.id.etiqueta_variantes).getVisibility());
        assertEquals("-", Arranque.texto(detalle, R.id.casilla_hsem));
        assertEquals("hablar español, estudios de primaria, prueba de nivel VIA",
                Arranque.texto(detalle, R.id.casilla_requisitos));

        // Level I has one variant: its data at once, and no variant to pick
        Arranque.pulsar(detalle, R.id.boton_nivel_1);
        // Level I's only variant is applied at once, so its hours and shifts fill in without a
        // further press.
        assertEquals("18", Arranque.texto(detalle, R.id.casilla_hsem));
        assertEquals("mañana, noche", Arranque.texto(detalle, R.id.casilla_turnos));
        assertEquals(View.GONE, detalle.findViewById(R.id.boton_variante_1).getVisibility());
        // A checked level's background switches to the highlight color, which fondo reads from a
        // ColorDrawable.
        assertEquals(detalle.getColor(R.color.cepacol_fondobotonhigh), fondo(boton(detalle, "boton_nivel_1")));

        // Level III has two: their buttons, the other level released, the data cleared
        Arranque.pulsar(detalle, R.id.boton_nivel_3);
        assertFalse(boton(detalle, "boton_nivel_1").isChecked());
        assertEquals(detalle.getColor(R.color.cepacol_fondoboton), fondo(boton(detalle, "boton_nivel_1")));
        assertEquals(View.VISIBLE, detalle.findViewById(R.id.etiqueta_variantes).getVisibility());
        // With two variants, only buttons 1 and 2 are shown and button 3 stays GONE.
        assertEquals(View.GONE, detalle.findViewById(R.id.boton_variante_3).getVisibility());
        assertEquals("-", Arranque.texto(detalle, R.id.casilla_hsem));
        List<String> variantes = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ToggleButton variante = boton(detalle, "boton_variante_" + i);
            assertEquals(View.VISIBLE, variante.getVisibility());
            variantes.add(variante.getText().toString());
        }
        // The labels are compared after sorting, so the test does not depend on which button
        // carries which label.
        assertEquals(Arrays.asList("anual", "cuatrimestral"), variantes.stream().sorted().toList());

        // indexOf counts from zero and button names count from one, hence the + 1. If anual is the
        // second label, boton_variante_2 is pressed.
        int anual = variantes.indexOf("anual") + 1;
        Arranque.pulsar(detalle, boton(detalle, "boton_variante_" + anual).getId());
        // The annual variant of level III fills in 11 weekly hours and the anual period.
        assertEquals("11", Arranque.texto(detalle, R.id.casilla_hsem));
        assertEquals("anual", Arranque.texto(detalle, R.id.casilla_perio));
    }

    @Test
    public void unNivelDeUnaVarianteMuestraLosDatosDeEseNivel() {
        // ESPAD: every level has its one variant; III and IV have 13 weekly hours, I and II 9
        ApEnsenanzasDetalle detalle = abrirDetalle(3);
        // A single press is enough, because level III's only variant is applied at once.
        Arranque.pulsar(detalle, R.id.boton_nivel_3);

        assertEquals("13", Arranque.texto(detalle, R.id.casilla_hsem));
    }

    /**
     * Button 07 of the menu must start ApEnsenanzas.
     */
    private static ApEnsenanzas abrirLista(MenuPpal menu) {
        Arranque.pulsar(menu, R.id.btn_menu_07);
        return Arranque.siguiente(menu, ApEnsenanzas.class);
    }

    /** The detail as ApEnsenanzas opens it. */
    private static ApEnsenanzasDetalle abrirDetalle(int ensenanza) {
        // The teacher's menu gives the unfiltered list. irADetallesTxT is then called with the
        // teaching's name instead of a list tap, so the index points into listarEnsenanzas, not
        // into a visible position.
        ApEnsenanzas lista = abrirLista(Arranque.menu("PROFESOR"));
        lista.irADetallesTxT(new BaseDeDatos().listarEnsenanzas()[ensenanza]);
        return Arranque.siguiente(lista, ApEnsenanzasDetalle.class);
    }

    /**
     * Items are read through the adapter behind the ListView, so every item counts, not only those
     * laid out on screen.
     */
    private static List<String> elementos(ApEnsenanzas lista) {
        ListView estudios = lista.findViewById(R.id.lista_estudios);
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < estudios.getCount(); i++) {
            nombres.add((String) estudios.getItemAtPosition(i));
        }
        return nombres;
    }

    private static ToggleButton boton(ApEnsenanzasDetalle detalle, String nombre) {
        // The id is resolved by name at run time; getIdentifier gives 0 when no id resource has
        // that name.
        return detalle.findViewById(detalle.getResources().getIdentifier(nombre, "id", detalle.getPackageName()));
    }

    private static int fondo(View boton) {
        // This throws ClassCastException if the background is not a ColorDrawable.
        return ((ColorDrawable) boton.getBackground()).getColor();
    }
}
