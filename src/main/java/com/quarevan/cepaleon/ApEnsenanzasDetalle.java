package com.quarevan.cepaleon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Detail screen for the enseñanza given by the "ensenanza" intent extra. The layout has four level
 * buttons and three variant buttons. Code finds them by building id names ("boton_nivel_N",
 * "boton_variante_N") at run time, so those layout ids must keep that pattern.
 */
public class ApEnsenanzasDetalle extends AppCompatActivity {

    BaseDeDatos bbddEnsenanzas;
    private WebView webview_audio_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_ensenanzas_detalle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Recojo el código del fichero de audio para meterlo en una etiqueta html

        bbddEnsenanzas = new BaseDeDatos();

        // If the extra is absent, 0 is used. Every handler below rereads the same extra rather
        // than keeping this value.
        int numEnsenanza = getIntent().getIntExtra("ensenanza", 0);

        TextView et_nivel;
        ToggleButton bot_nivel_1;
        ToggleButton bot_nivel_2;
        ToggleButton bot_nivel_3;
        ToggleButton bot_nivel_4;

        et_nivel = findViewById(R.id.etiqueta_niveles);
        bot_nivel_1 = findViewById(R.id.boton_nivel_1);
        bot_nivel_2 = findViewById(R.id.boton_nivel_2);
        bot_nivel_3 = findViewById(R.id.boton_nivel_3);
        bot_nivel_4 = findViewById(R.id.boton_nivel_4);

        TextView et_variante;
        ToggleButton bot_var_1;
        ToggleButton bot_var_2;
        ToggleButton bot_var_3;

        et_variante = findViewById(R.id.etiqueta_variantes);
        bot_var_1 = findViewById(R.id.boton_variante_1);
        bot_var_2 = findViewById(R.id.boton_variante_2);
        bot_var_3 = findViewById(R.id.boton_variante_3);

        // Buscar si el fichero de audio existe y cargarlo
        // --------------------------------------

        String fichero_audio = "";
        AssetManager assetManager = getAssets();
        String[] ficheros_audio;

        try {

            // list gives plain file names directly under assets/audio. obtenerFAudio must
            // therefore return a bare file name such as "x.mp3", not a path, or contains never
            // matches.
            ficheros_audio = assetManager.list("audio");

            List<String> list_ficheros_audio = Arrays.asList(ficheros_audio);

            if (list_ficheros_audio.contains(bbddEnsenanzas.obtenerFAudio(numEnsenanza))) {
                fichero_audio = bbddEnsenanzas.obtenerFAudio(numEnsenanza);
            } else {
                // Any enseñanza without its own asset plays audio_test.mp3. If listing throws,
                // fichero_audio stays "" and the src becomes just "audio/".
                fichero_audio = "audio_test.mp3";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Crear html container para el audio

        webview_audio_player = findViewById(R.id.webview_audio);
        webview_audio_player.getSettings().setJavaScriptEnabled(true);

        String html = "<html>" +
                "<head>" +
                "<link href=\"styles/cepa.css\" rel=\"stylesheet\"" +
                ">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "</head>" +
                "<body>" +
                "<div class=\"movil\">" +
                "<figure>" +
                "<audio controls style=\"height: 30 px; \" src=\"";
        html = html + "audio/" + fichero_audio;
        html = html + "\"></audio>" +
                "</figure>" +
                "</div>" +
                "</body>" +
                "</html>";

        String baseUrl = "file:///android_asset/";
        String mimeType = "text/html";
        String encoding = "UTF-8";

        webview_audio_player.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);

        // --------------------------------------

        // Mostrar los botones de listar los niveles de estudio
        // y de momento borrar las variantes de estudios

        // COMPROBAR: Si no hay más de un nivel ni más de una variante sólo mostraré los datos
        // -----------------------------------------------------------------------------------

        // Tanto si hay mas de un nivel como si hay más de una variante
        if ((bbddEnsenanzas.contarNiveles(numEnsenanza) > 1) ||
            (bbddEnsenanzas.contarVariantes(numEnsenanza, bbddEnsenanzas.listarNiveles(numEnsenanza)[0]) > 1)) {

            int id;

            // Level i (1-based) goes to boton_nivel_i. Only four such buttons exist, so a count
            // above four finds no view.
            for (int i = 1; i <= bbddEnsenanzas.contarNiveles(numEnsenanza); i++) {

                id = getResources().getIdentifier("boton_nivel_" + String.valueOf(i),
                        "id", getPackageName());

                ToggleButton botonNivel = findViewById(id);
                // Text, textOn and textOff all carry the level name, so the label stays the same
                // when toggled. pulsarBotonNivel reads this label back as the level name for
                // database lookups.
                botonNivel.setText(bbddEnsenanzas.listarNiveles(numEnsenanza)[i - 1]);
                botonNivel.setTextOff(bbddEnsenanzas.listarNiveles(numEnsenanza)[i - 1]);
                botonNivel.setTextOn(bbddEnsenanzas.listarNiveles(numEnsenanza)[i - 1]);

                botonNivel.setVisibility(View.VISIBLE);
            }

            // Poner aquí las variantes al mínimo para dejarlo tal y como lo dejaría yo cuando pulse un botón de nivel

            et_variante.setVisibility(View.GONE);
            // Variants start hidden, as they are after a level is pressed, until the user picks a
            // level.
            bot_var_1.setVisibility(View.GONE);
            bot_var_2.setVisibility(View.GONE);
            bot_var_3.setVisibility(View.GONE);

        }
        // Sino no hay variantes ni niveles
        else {
            // With one level and one variant there is nothing to choose, so every selector and its
            // label is hidden.
            et_nivel.setVisibility(View.GONE);
            bot_nivel_1.setVisibility(View.GONE);
            bot_nivel_2.setVisibility(View.GONE);
            bot_nivel_3.setVisibility(View.GONE);
            bot_nivel_4.setVisibility(View.GONE);

            et_variante.setVisibility(View.GONE);
            bot_var_1.setVisibility(View.GONE);
            bot_var_2.setVisibility(View.GONE);
            bot_var_3.setVisibility(View.GONE);

        }

        // -----------------------------------------------------------------------------------

        // Determinar la enseñanza y actualizar aquí toda la información de esa enseñanza

        actualizarValoresFijos(numEnsenanza);

        // With exactly one level, variant 0 is filled in at once. Otherwise the variant fields
        // show "-" until a variant is picked.
        if (bbddEnsenanzas.contarNiveles(numEnsenanza) == 1) {
            actualizarValoresVariantes(numEnsenanza,0);
        }
        else {
            borrarValoresVariantes();
        }

    }

    @Override
    public void onBackPressed() {
        // Destroying the WebView stops the audio on leaving. Nulling the field lets onBackPressed,
        // onStop and onDestroy all run without touching a destroyed view.
        liberarReproductorAudio();
        super.onBackPressed();
    }

    private void liberarReproductorAudio() {
        if (webview_audio_player != null) {
            webview_audio_player.destroy();
            webview_audio_player = null;
        }
    }

    @Override
    protected void onStop() {
        // Only paused here, so the player works again when the user comes back (onRestart)
        if (webview_audio_player != null) {
            webview_audio_player.onPause();
        }
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (webview_audio_player != null) {
            webview_audio_player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        liberarReproductorAudio();
        super.onDestroy();
    }

    /**
     * numnivel is the 1-based level button number. A ToggleButton's click runs after its state
     * flips, so isChecked here is already the new state.
     */
    public void pulsarBotonNivel(int numnivel) {

        // =====================================================================
        // La variable numEnsenanza me dice qué curso es,
        // y la variable numnivel (pasada por parámetro) me indica
        // qué número de botón de nivel pulsé
        // =====================================================================

        // Necesito que me devuelva el número de enseñanza

        int numEnsenanza = getIntent().getIntExtra("ensenanza", 0);
        int id_boton_pulsado;

        // Leo el botón pulsado

        id_boton_pulsado = getResources().getIdentifier("boton_nivel_" + String.valueOf(numnivel),
                "id", getPackageName());
        ToggleButton botonPulsado = findViewById(id_boton_pulsado);

        // Ahora tengo el nombre del nivel -> obtener las variantes

        String nom_nivel = botonPulsado.getText().toString();
        // The level name comes from the button label set in onCreate, so labels must match
        // database level names exactly.
        String[] variantes = bbddEnsenanzas.listarVariantes(numEnsenanza, nom_nivel);

        // =========================================
        // SI TIENE MÁS DE UNA VARIANTE
        // =========================================

        if (botonPulsado.isChecked() && bbddEnsenanzas.contarVariantes(numEnsenanza, nom_nivel) > 1) {

            // =========================================
            // Se pulsó el nivel correspondiente
            // =========================================

            // Resalto el nivel pulsado

            botonPulsado.setBackgroundResource(R.color.cepacol_fondobotonhigh);

            // Mostrar las variantes para el nivel logicamente

            TextView etiquetaVariante = findViewById(R.id.etiqueta_variantes);
            etiquetaVariante.setVisibility(View.VISIBLE);

            // Mostrar los n botones de variante añadiendo la cantidad

            for (int i = 1; i <= bbddEnsenanzas.contarVariantes(numEnsenanza, nom_nivel); i++) {
                int id = getResources().getIdentifier("boton_variante_" + String.valueOf(i), "id", getPackageName());
                ToggleButton botonVariante = findViewById(id);
                botonVariante.setChecked(false);
                botonVariante.setBackgroundResource(R.color.cepacol_fondoboton);
                botonVariante.setVisibility(View.VISIBLE);
                botonVariante.setText(variantes[i - 1]);
                botonVariante.setTextOn(variantes[i - 1]);
                botonVariante.setTextOff(variantes[i - 1]);
            }

            // Ahora tocarán cuántos botones estarán ocultos (si hay 3 variantes, vaya)

            for (int i = (bbddEnsenanzas.contarVariantes(numEnsenanza, nom_nivel) + 1); i <= 3; i++) {
                int id = getResources().getIdentifier("boton_variante_" + String.valueOf(i), "id", getPackageName());
                ToggleButton botonVariante = findViewById(id);
                botonVariante.setVisibility(View.GONE);
            }

            // =========================================
            // También borrar los valores de las variantes (ya sé que pulsan el nivel y no su variante)
            // =========================================

            borrarValoresVariantes();

        }

        // =========================================
        // SI LA ENSEÑANZA Y NIVEL SELECCIONADOS SOLO TIENEN UNA VARIANTE
        // =========================================

        else if (botonPulsado.isChecked() && bbddEnsenanzas.contarVariantes(numEnsenanza, nom_nivel) == 1) {

            // Resalto el nivel pulsado

            botonPulsado.setBackgroundResource(R.color.cepacol_fondobotonhigh);

            // OCULTAR TODAS las variantes para el nivel

            TextView etiquetaVariante = findViewById(R.id.etiqueta_variantes);
            etiquetaVariante.setVisibility(View.GONE);

            for (int i = 1; i <= 3; i++) {
                int id = getResources().getIdentifier("boton_variante_" + String.valueOf(i), "id", getPackageName());
                ToggleButton botonVariante = findViewById(id);
                botonVariante.setVisibility(View.GONE);
            }

            // =========================================
            // Y actualizar valores variantes con la única variante de este nivel
            // =========================================

            actualizarValoresVariantes(numEnsenanza, bbddEnsenanzas.obtenerVariante(numEnsenanza, nom_nivel, variantes[0]));

        }

        // =========================================
        // SI SE PULSÓ PARA APAGARLO
        // =========================================

        else {

            // =========================================
            // Se pulsó el botón de nivel para apagarlo
            // =========================================

            botonPulsado.setBackgroundResource(R.color.cepacol_fondoboton);

            // Ocultar las variantes si es que están abiertas

            TextView etiquetaVariante = findViewById(R.id.etiqueta_variantes);
            etiquetaVariante.setVisibility(View.GONE);
            for (int i = 1; i <= 3; i++) {
                int id = getResources().getIdentifier("boton_variante_" + String.valueOf(i), "id", getPackageName());
                ToggleButton botonVariante = findViewById(id);
                botonVariante.setVisibility(View.GONE);
            }

            // Sin nivel elegido tampoco quedan datos de variante
            borrarValoresVariantes();

        }

        // =========================================
        // TANTO SI HAY UNA VARIANTE O MÁS DE UNA
        // VAMOS A DESHABILITAR LOS OTROS BOTONES DE LOS NIVELES DE ESTUDIOS
        // =========================================

        for (int i = 1; i <= bbddEnsenanzas.contarNiveles(numEnsenanza); i++) {
            if (i != numnivel) {
                int id = getResources().getIdentifier("boton_nivel_" + String.valueOf(i), "id", getPackageName());
                ToggleButton botonNivel = findViewById(id);
                botonNivel.setChecked(false);
                botonNivel.setBackgroundResource(R.color.cepacol_fondoboton);
            }
        }

    }

    /**
     * Each of these handlers maps one level button to its 1-based number.
     */
    public void pulsarBotonNivel1(View view) {
        pulsarBotonNivel(1);
    }

    public void pulsarBotonNivel2(View view) {
        pulsarBotonNivel(2);
    }

    public void pulsarBotonNivel3(View view) {
        pulsarBotonNivel(3);
    }

    public void pulsarBotonNivel4(View view) {
        pulsarBotonNivel(4);
    }

    /**
     * num_boton_nivel is the checked level (0 if none), and num_boton_variante is the 1-based
     * button. The database variant number is looked up by the button's label, so button order need
     * not match variant numbering.
     */
    public void pulsarBotonVariante(int num_boton_nivel, int num_boton_variante) {

        // Necesito que me devuelva el número de enseñanza y el nombre del nivel

        int numEnsenanza = getIntent().getIntExtra("ensenanza", 0);
        int id_boton_pulsado;

        // Leo el botón pulsado

        id_boton_pulsado = getResources().getIdentifier("boton_variante_" + String.valueOf(num_boton_variante),
                "id", getPackageName());
        ToggleButton botonPulsado = findViewById(id_boton_pulsado);

        // Ahora tengo el nombre del nivel -> obtener las variantes

        int id_nivel = getResources().getIdentifier("boton_nivel_" + String.valueOf(num_boton_nivel),
                "id", getPackageName());
        ToggleButton botonNivel = findViewById(id_nivel);
        String nom_nivel = botonNivel.getText().toString();
        String nom_variante = botonPulsado.getText().toString();
        int num_variante = bbddEnsenanzas.obtenerVariante(numEnsenanza, nom_nivel, nom_variante);

        // Si se pulsó el botón de variante, buscar esa variante y resaltarla

        if (botonPulsado.isChecked()) {

            botonPulsado.setBackgroundResource(R.color.cepacol_fondobotonhigh);
            actualizarValoresVariantes(numEnsenanza, num_variante);

        } else {
            botonPulsado.setBackgroundResource(R.color.cepacol_fondoboton);
            borrarValoresVariantes();
        }

        // Y desmarcar todos los demás

        for (int i = 1; i <= bbddEnsenanzas.contarVariantes(numEnsenanza, nom_nivel); i++) {
            if (i != num_boton_variante) {
                int id = getResources().getIdentifier("boton_variante_" + String.valueOf(i), "id", getPackageName());
                ToggleButton botonVariante = findViewById(id);
                botonVariante.setChecked(false);
                botonVariante.setBackgroundResource(R.color.cepacol_fondoboton);
            }
        }

    }

    /**
     * Scans all four level buttons. The last checked one wins, and the number stays 0 if none is
     * checked.
     */
    public void pulsarBotonVariante1(View view) {

        // Tengo que saber qué botón es el que está seleccionado

        int num_boton_nivel = 0; // determinarlo
        int id;
        for (int i = 1; i <= 4; i++) {
            id = getResources().getIdentifier("boton_nivel_" + String.valueOf(i),
                    "id", getPackageName());
            ToggleButton botonNivel_comprobado = findViewById(id);
            if (botonNivel_comprobado.isChecked()) {
                num_boton_nivel = i;
            }
        }

        // Abrir la variante pasándole el número de nivel

        pulsarBotonVariante(num_boton_nivel, 1);

    }

    public void pulsarBotonVariante2(View view) {

        // Tengo que saber qué botón es el que está seleccionado

        int num_boton_nivel = 0; // determinarlo
        int id;
        for (int i = 1; i <= 4; i++) {
            id = getResources().getIdentifier("boton_nivel_" + String.valueOf(i),
                    "id", getPackageName());
            ToggleButton botonNivel_comprobado = findViewById(id);
            if (botonNivel_comprobado.isChecked()) {
                num_boton_nivel = i;
            }
        }

        // Abrir la variante pasándole el número de nivel

        pulsarBotonVariante(num_boton_nivel, 2);

    }

    public void pulsarBotonVariante3(View view) {

        // Tengo que saber qué botón es el que está seleccionado

        int num_boton_nivel = 0; // determinarlo
        int id;
        for (int i = 1; i <= 4; i++) {
            id = getResources().getIdentifier("boton_nivel_" + String.valueOf(i),
                    "id", getPackageName());
            ToggleButton botonNivel_comprobado = findViewById(id);
            if (botonNivel_comprobado.isChecked()) {
                num_boton_nivel = i;
            }
        }

        // Abrir la variante pasándole el número de nivel

        pulsarBotonVariante(num_boton_nivel, 3);

    }

    /**
     * Fills the four fields that depend on the chosen variant. numero_variante is 0-based.
     */
    public void actualizarValoresVariantes(int numero_ensenanza, int numero_variante) {

        // Actualizar y asignar el resto de campos al seleccionar una variante

        TextView cas_hsem = findViewById(R.id.casilla_hsem);
        cas_hsem.setText(bbddEnsenanzas.obtenerHSemTxt(numero_ensenanza, numero_variante));

        TextView cas_turn = findViewById(R.id.casilla_turnos);
        cas_turn.setText(bbddEnsenanzas.obtenerTurnoTxt(numero_ensenanza, numero_variante));

        TextView cas_peri = findViewById(R.id.casilla_perio);
        cas_peri.setText(bbddEnsenanzas.obtenerPeriodicidadTxt(numero_ensenanza, numero_variante));

        TextView cas_matr = findViewById(R.id.casilla_matri);
        cas_matr.setText(bbddEnsenanzas.obtenerMatriculacionTxt(numero_ensenanza, numero_variante));

    }

    public void borrarValoresVariantes() {

        // Placeholder shown while no variant is selected.
        String caracter_borrador = "-";

        // Borrar los campos que dependen de la variante

        TextView cas_hsem = findViewById(R.id.casilla_hsem);
        cas_hsem.setText(caracter_borrador);

        TextView cas_turn = findViewById(R.id.casilla_turnos);
        cas_turn.setText(caracter_borrador);

        TextView cas_peri = findViewById(R.id.casilla_perio);
        cas_peri.setText(caracter_borrador);

        TextView cas_matr = findViewById(R.id.casilla_matri);
        cas_matr.setText(caracter_borrador);

    }

    public void actualizarValoresFijos(int numero_ensenanza) {

        // Primero la cabecera con las subcabeceras

        TextView cas_titulo = findViewById(R.id.tit_ap_ensenanzas_detalle);
        // Title height follows name length. Up to 34 characters keeps the layout height, 35–76
        // gets 160 px, and 77 or more gets 320 px. For example, a 50-character name gets 160.
        if ( (bbddEnsenanzas.obtenerEnsenanza(numero_ensenanza).length() > 34 ) &&
             (bbddEnsenanzas.obtenerEnsenanza(numero_ensenanza).length() < 77 )) {
            ViewGroup.LayoutParams params = cas_titulo.getLayoutParams();
            params.height = 160;
            cas_titulo.setLayoutParams(params);
        }
        else if (bbddEnsenanzas.obtenerEnsenanza(numero_ensenanza).length() >= 77) { //too long
            ViewGroup.LayoutParams params = cas_titulo.getLayoutParams();
            params.height = 320;
            cas_titulo.setLayoutParams(params);
        }
        cas_titulo.setText(bbddEnsenanzas.obtenerEnsenanza(numero_ensenanza));

        TextView cas_moda = findViewById(R.id.casilla_modalidad);
        cas_moda.setText(bbddEnsenanzas.obtenerModalidadTxt(numero_ensenanza));

        TextView cas_titu = findViewById(R.id.casilla_titulacion);
        cas_titu.setText(bbddEnsenanzas.obtenerTitulacionTxt(numero_ensenanza));

        TextView cas_requ = findViewById(R.id.casilla_requisitos);
        cas_requ.setText(bbddEnsenanzas.obtenerRequisitosTxt(numero_ensenanza));

        TextView cas_loca = findViewById(R.id.casilla_localidades);
        // An empty localidades text hides both the value and its label.
        if (bbddEnsenanzas.obtenerLocalidadesTxt(numero_ensenanza).equals("")) {
            cas_loca.setVisibility(View.GONE);
            TextView eti_loca = findViewById(R.id.etiqueta_localidades);
            eti_loca.setVisibility(View.GONE);
        }
        else {
            cas_loca.setText(bbddEnsenanzas.obtenerLocalidadesTxt(numero_ensenanza));
        }

        TextView cas_nota = findViewById(R.id.casilla_notas);
        // Notes are only ever made visible here, so their hidden default must come from the
        // layout.
        if (!bbddEnsenanzas.obtenerNotasTxt(numero_ensenanza).equals("")) {
            cas_nota.setText(bbddEnsenanzas.obtenerNotasTxt(numero_ensenanza));
            cas_nota.setVisibility(View.VISIBLE);
        }

        establecerImagen();

    }

    public void irAURLMasInfo(View view) {
        int numEnsenanza = getIntent().getIntExtra("ensenanza", 0);
        String url = bbddEnsenanzas.obtenerMasInfoURL(numEnsenanza);
        // Opens the URL in whatever app handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no app can.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void establecerImagen() {

        int numEnsenanza = getIntent().getIntExtra("ensenanza", 0);
        String nombre_imagen = bbddEnsenanzas.obtenerRImagen(numEnsenanza);
        ImageView imagen_cabecera = findViewById(R.id.imagen_ensenanzas);

        // getIdentifier returns 0 when no drawable has that name. nombre_imagen must therefore be
        // a bare resource name without extension, and ens_default covers the miss.
        int id_buscado = getResources().getIdentifier(nombre_imagen,
                "drawable", getPackageName());
        int id_imagen;
        if (id_buscado != 0) {
            id_imagen = id_buscado;
        } else {
            id_imagen = R.drawable.ens_default;
        }

        imagen_cabecera.setImageResource(id_imagen);

    }

}
