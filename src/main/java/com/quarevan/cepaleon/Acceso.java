package com.quarevan.cepaleon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen. A stored PROFESOR or ALUMNO access skips straight to the main menu; any other
 * value keeps the user here to choose a questionnaire or guest access.
 */
public class Acceso extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceso);
        // Bloqueamos la orientación de la pantalla para que no rote
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        /********** Comprobar si ya se ha accedido a la app antes ********/
        SharedPreferences configApp = getSharedPreferences("preferencias", Context.MODE_PRIVATE);

        // Intentamos obtener el dato de acceso, y si no existe "" lo dejamos vacío
        String confAcceso = configApp.getString("acceso", "");

        // Only these two values skip the screen. An empty value (nothing saved yet) and "INVITADO"
        // both stay here, so a guest sees this screen again on every launch.
        if (confAcceso.equals("PROFESOR") || confAcceso.equals("ALUMNO")) {
            // Si ya se ha accedido previamente como PROFESOR O COMO ALUMNO se pasa a la actividad principal
            Intent intent = new Intent(this, MenuPpal.class);
            startActivity(intent);
            // finish() removes this screen from the back stack, so Back from the main menu leaves
            // the app instead of returning here.
            finish();
        }
        // Si no, nos quedamos en esta pantalla para que rellene el cuestionario


    }

    public void irCuestionarioAlumnos(View view) {
        // Se pasa al Activity Cuestionario Alumnos
        Intent intent = new Intent(this, CuesAlumnos.class);
        startActivity(intent);

    }

    public void irCuestionarioProfes(View view) {
        // Se pasa al Activity Cuestionario Profesores
        Intent intent = new Intent(this, CuesProfes.class);
        startActivity(intent);

    }

    /**
     * Guest access writes the same keys the questionnaires use, so every screen reading
     * "preferencias" finds a value. Here all schedules, distance and Spanish are "T" and computing
     * is "F".
     */
    public void irAppSinConfigurar(View view) {
        // Para evitar problemas con el acceso si no se accede utilizando antes el
        // cuestionario se establece el valor de "acceso" como INVITADO y se rellena el resto
        // de datos del cuestionario con valores por omisión

        SharedPreferences sharedPref = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Se establece acceso INVITADO para que no se mezcle con profesor o alumno
        editor.putString("acceso", "INVITADO");
        // Establecemos el resto del cuestionario

        editor.putString("espanol", "T");

        editor.putString("manana", "T");
        editor.putString("tarde", "T");
        editor.putString("noche", "T");
        editor.putString("distancia", "T");
        editor.putString("estudios", "SECUNDARIA");

        editor.putString("informatica", "F");

        // Confirmamos la escritura de estos datos
        editor.commit();

        // Se pasa al Menu Principal

        Intent intent = new Intent(this, MenuPpal.class);
        // commit() writes synchronously, so MenuPpal already sees the guest values. This screen is
        // not finished, so Back returns to it.
        startActivity(intent);


    }







}
