/*
 * Questionnaire screen that records a student's answers. onCreate fills the study-level dropdown,
 * which procesaRespuesta later reads back from the same view by id. mostrarOcultarPreguntas shows
 * or hides four of the questions as a group. procesaRespuesta turns each switch into "T" or "F",
 * stores the answers with the access type "ALUMNO" in the "preferencias" file, then opens MenuPpal
 * and closes this screen.
 */
package com.quarevan.cepaleon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CuesAlumnos extends AppCompatActivity {

    // Estos son para el menú desplegable
    private Spinner menu_desplegable;

    public void mostrarOcultarPreguntas(View view) {

        Switch preg_diurno = findViewById(R.id.casilla_alumnos_3);
        TextView etiq_estudios = findViewById(R.id.etiqueta_alumnos_4);
        Spinner menu_despl_estudios = findViewById(R.id.casilla_alumnos_4);
        Switch preg_informatica = findViewById(R.id.casilla_alumnos_5);

        // The visibility of casilla_alumnos_3 alone decides the branch for all four views. Only
        // INVISIBLE counts as hidden, so VISIBLE or GONE both lead to hiding. Starting from
        // VISIBLE, the first click hides the group and the second shows it again.
        if (preg_diurno.getVisibility() == View.INVISIBLE) {
            preg_diurno.setVisibility(View.VISIBLE);
            etiq_estudios.setVisibility(View.VISIBLE);
            menu_despl_estudios.setVisibility(View.VISIBLE);
            preg_informatica.setVisibility(View.VISIBLE);
        } else {
            preg_diurno.setVisibility(View.INVISIBLE);
            etiq_estudios.setVisibility(View.INVISIBLE);
            menu_despl_estudios.setVisibility(View.INVISIBLE);
            preg_informatica.setVisibility(View.INVISIBLE);
        }

    }

    public void procesaRespuesta(View view) {

        // Coger los datos de la pantalla y guardarlos en Preferencias

        Switch pregunta_espanol = findViewById(R.id.casilla_alumnos_1);
        Switch pregunta_manana = findViewById(R.id.casilla_alumnos_2_1);
        Switch pregunta_tarde = findViewById(R.id.casilla_alumnos_2_2);
        Switch pregunta_noche = findViewById(R.id.casilla_alumnos_2_3);
        // This is the same switch that mostrarOcultarPreguntas calls preg_diurno. Its state is
        // stored under "distancia" even while the switch is hidden.
        Switch pregunta_distancia = findViewById(R.id.casilla_alumnos_3);
        Spinner pregunta_estudios = findViewById(R.id.casilla_alumnos_4);
        Switch pregunta_informatica = findViewById(R.id.casilla_alumnos_5);

        // Coger los valores para guardarlos en Preferencias

        String espanol;
        if (pregunta_espanol.isChecked()) {
            espanol = "T";
        } else {
            espanol = "F";
        }

        String manana;
        if (pregunta_manana.isChecked()) {
            manana = "T";
        } else {
            manana = "F";
        }

        String tarde;
        if (pregunta_tarde.isChecked()) {
            tarde = "T";
        } else {
            tarde = "F";
        }

        String noche;
        if (pregunta_noche.isChecked()) {
            noche = "T";
        } else {
            noche = "F";
        }

        String distancia;
        if (pregunta_distancia.isChecked()) {
            distancia = "T";
        } else {
            distancia = "F";
        }

        // The stored value is the displayed text of the chosen option, not its position, so it
        // changes with the device language. onCreate always supplies six items, so a selection
        // exists.
        String estudios = pregunta_estudios.getSelectedItem().toString();

        String informatica;
        if (pregunta_informatica.isChecked()) {
            informatica = "T";
        } else {
            informatica = "F";
        }

        // Grabar los datos en Preferencias

        String acceso = "ALUMNO";

        // This is the same private file and "acceso" key that CuesProfes writes, so whichever
        // screen saves last sets the access type.
        SharedPreferences sharedPref = getSharedPreferences("preferencias", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString("acceso", acceso);
        editor.putString("espanol", espanol);
        editor.putString("manana", manana);
        editor.putString("tarde", tarde);
        editor.putString("noche", noche);
        editor.putString("estudios", estudios);
        editor.putString("informatica", informatica);
        editor.putString("distancia", distancia);

        // commit writes synchronously before MenuPpal is started, so the answers are already
        // stored when the next screen opens. Its boolean result is not checked.
        editor.commit();

        // Y redirigir a MenuPpal

        Intent intent = new Intent(this, MenuPpal.class);
        startActivity(intent);
        // Removing this screen means Back from MenuPpal does not return to the questionnaire.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cues_alumnos);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        menu_desplegable = findViewById(R.id.casilla_alumnos_4);

        // meter en array la configuración del menú desplegable

        Resources res = getResources();

        String opcion1 = res.getString(R.string.cues_niv_pri);
        String opcion2 = res.getString(R.string.cues_niv_sec);
        String opcion3 = res.getString(R.string.cues_niv_bac);
        String opcion4 = res.getString(R.string.cues_niv_fp);
        String opcion5 = res.getString(R.string.cues_niv_uni);
        String opcion6 = res.getString(R.string.cues_niv_no);

        // Array order is the dropdown order, and opcion1 is selected by default.
        String[] valores_menu = {opcion1, opcion2, opcion3, opcion4, opcion5, opcion6};

        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, valores_menu );
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        menu_desplegable.setAdapter(dataAdapter);
    }

}
