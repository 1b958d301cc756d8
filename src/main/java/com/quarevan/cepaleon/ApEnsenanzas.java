package com.quarevan.cepaleon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists teachings filtered by the stored questionnaire answers. The toggle button can switch to
 * the full list.
 */
public class ApEnsenanzas extends AppCompatActivity {
    BaseDeDatos bbddEnsenanzas;

    private TextView miTexto;
    private ListView miLista;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_ensenanzas);
        // Bloqueamos la orientación de la pantalla para que no rote
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // La lista y el título se obtienen en List<String> obtenerEnsenanzas();

        ToggleButton miBoton = findViewById(R.id.btn_cambiar_listado);



        // No queremos que los profesores accedan a esta opción, así que se ocultará el botón
        SharedPreferences sharedPref = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        // This is empty if no access type has been saved yet.
        String tipo_acceso = sharedPref.getString("acceso", "");


        // INVISIBLE keeps the button's space in the layout, unlike GONE. These users already get
        // every teaching in esDeInteresEstaEnsenanza.
        if (tipo_acceso.equals("PROFESOR") || tipo_acceso.equals("INVITADO")) {
            // Si es profesor, o si se ha saltado el cuestionario, no se le ofrece esta opción
            miBoton.setVisibility(View.INVISIBLE);


        }


        // This must run before setAdapter. It creates bbddEnsenanzas and looks up miLista, and
        // both are null until then.
        List<String> ensenanzasMostradas = obtenerEnsenanzas();


        // Configuramos el adapter con la lista filtrada
        adapter = new ArrayAdapter<>(this, R.layout.list_item_estudios, ensenanzasMostradas);
        miLista.setAdapter(adapter);


        // Manejar clics en los elementos de la lista
        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cuando un elemento de la lista se pulsa, abriremos una nueva actividad
                String clickedItem = (String) parent.getItemAtPosition(position);
                // The clicked text is mapped back to a database index by name. Positions in the
                // filtered list do not match database indexes.
                irADetallesTxT(clickedItem);
            }
        });


    }

    public void irADetallesTxT(String nombre_ensenanza_corta) {

        //Se pulsa la ensenanza para pasar al ensenanzas detalle

        int posicion_ensenanza = bbddEnsenanzas.obtenerPosicionEnsenanzaCorta(nombre_ensenanza_corta);

        Intent intent = new Intent(this, ApEnsenanzasDetalle.class);
        // Establecemos también qué ensenanza se quiere inspeccionar
        intent.putExtra("ensenanza", posicion_ensenanza); // clave, valor
        startActivity(intent);

    }

    /**
     * Called on creation and on every toggle. It keeps the order of listarEnsenanzas and returns
     * an empty list when nothing passes the filter.
     */
    public List<String> obtenerEnsenanzas() {
        bbddEnsenanzas = new BaseDeDatos();

        miTexto = findViewById(R.id.tit_ap_ensenanzas);
        miLista = findViewById(R.id.lista_estudios);

        List<String> ensenanzasMostradas = new ArrayList<>();
        // Obtenemos todas las ensenanzas de la base de datos
        String[] ensenanzasTodas = bbddEnsenanzas.listarEnsenanzas();

        // Recorremos todas las ensenanzas y nos quedamos con las que sean de interés

        for (int i = 0; i < ensenanzasTodas.length; i++) {
            if (esDeInteresEstaEnsenanza(i)) {
                ensenanzasMostradas.add(ensenanzasTodas[i]);
            }

        }


        return  ensenanzasMostradas; // Se devuelve la lista filtrada
    }

    /**
     * Order matters. Only the schedule checks can select a teaching, and every later rule can only
     * clear it. The final override must stay last. Example: a morning-only teaching with manana
     * "T" is selected, then dropped if it requires Spanish and espanol is "F".
     */
    private boolean esDeInteresEstaEnsenanza(int numdeensenanza) {


        // recuperar los datos de interés de la Shared Preferences
        SharedPreferences sharedPref = getSharedPreferences("preferencias",  Context.MODE_PRIVATE);
        // recuperar el acceso del cuestionario
        String tipo_acceso = sharedPref.getString("acceso", "");
        // Comparisons below are exact and case-sensitive. A value that is neither "T" nor "F", or
        // not a listed study level, applies no rule. With no saved answers, no schedule check
        // passes, so nothing is selected unless the override applies.
        String sab_espanol = sharedPref.getString("espanol", "");
        String dis_manana = sharedPref.getString("manana", "");
        String dis_tarde = sharedPref.getString("tarde", "");
        String dis_noche = sharedPref.getString("noche", "");
        String mis_estudios = sharedPref.getString("estudios", "");
        String sab_informatica = sharedPref.getString("informatica", "");
        String dis_distancia = sharedPref.getString("distancia", "");

        // The toggle state is read again for each teaching, so the list reflects its current
        // state.
        ToggleButton miBoton = findViewById(R.id.btn_cambiar_listado);



        boolean escogido = false;

        //  Se escogen las ensenanzas que tienen algún horario en el que esté disponible
        if (dis_manana.equals("T")) {
            if (bbddEnsenanzas.tieneManana(numdeensenanza)) {
                escogido = true;
            }
        }
        if (dis_tarde.equals("T")) {
            if (bbddEnsenanzas.tieneTarde(numdeensenanza)) {
                escogido = true;
            }
        }
        if (dis_noche.equals("T")) {
            if (bbddEnsenanzas.tieneNoche(numdeensenanza)) {
                escogido = true;
            }
        }

        // Si no sabe español se le quitan todas las ensenanzas que requieren que lo sepa
        if (sab_espanol.equals("F")) {
            if (bbddEnsenanzas.requiereEspanol(numdeensenanza)) {
                escogido = false;
            }
        }
        // Si sabe español se le quitan todas las que no le interesan si lo sabe
        if (sab_espanol.equals("T")) {
            if (bbddEnsenanzas.noInteresaSiEspanol(numdeensenanza)) {
                escogido = false;
            }
        }

        // igual para la distancia
        if (dis_distancia.equals("F")) {
            if (bbddEnsenanzas.esDistancia(numdeensenanza)) {
                escogido = false;
            }
        }
        // Si no sabe informática se le quitan todas las ensenanzas que la requieren
        if (sab_informatica.equals("F")) {
            if (bbddEnsenanzas.requiereInformatica(numdeensenanza)) {
                escogido = false;

            }
        }

        // Si sabe informática se le quitan todas las ensenanzas que no le interesan en ese caso
        if (sab_informatica.equals("T")) {
            if (bbddEnsenanzas.noInteresaSiInformatica(numdeensenanza)) {
                escogido = false;

            }
        }




        // si los estudios son "No dispongo", se quitan las ensenanzas que requieren que tenga la primaria terminada

        if (mis_estudios.equals("No dispongo")) {
            if (bbddEnsenanzas.requierePrimaria(numdeensenanza)) {
                escogido = false;
            }
        }

        // si la primaria está terminada, se quitan las que requieran secundaria o no interesen con primaria
        if (mis_estudios.equals("Primaria")) {
            if (bbddEnsenanzas.requiereSecundaria(numdeensenanza) ||
                    bbddEnsenanzas.noInteresaSiPrimaria(numdeensenanza)) {

                escogido = false;
            }
        }

        // Si la secundaria está terminada, se quitan las que requieran bachillerato o no interesen con secundaria
        if (mis_estudios.equals("Secundaria")) {
            if (bbddEnsenanzas.requiereBachillerato(numdeensenanza) ||
                    bbddEnsenanzas.noInteresaSiSecundaria(numdeensenanza)) {

                escogido = false;
            }
        }

        // Si el bachillerato o la FP está terminado se quita todo lo que no interese con bachillerato
        if (mis_estudios.equals("Bachillerato") || mis_estudios.equals("FP")) {
            if (bbddEnsenanzas.noInteresaSiBachillerato(numdeensenanza)) {

                escogido = false;
            }
        }

        // Si la universidad está terminada, se quitan las que no quieran que esté hecha, según los datos de la base de datos
        if (mis_estudios.equals("Universidad") ) {
            if (bbddEnsenanzas.noInteresaSiUniversidad(numdeensenanza)) {

                escogido = false;
            }
        }

        // El profesor, el invitado o quien pulse el botón de mostrar todo ven todas las ensenanzas
        if (tipo_acceso.equals("PROFESOR") || tipo_acceso.equals("INVITADO")  || miBoton.isChecked()) {
            escogido = true;
        }

        return escogido;
    }
    /**
     * Called from the toggle. It rebuilds the filtered list and refills the adapter already
     * attached to miLista, instead of creating a new one.
     */
    public void actualizarLista(View view) {

        List<String> ensenanzasMostradas = obtenerEnsenanzas();


        // Limpiar el adaptador y añadir los nuevos datos
        adapter.clear();
        adapter.addAll(ensenanzasMostradas);
        adapter.notifyDataSetChanged();


    }



}
