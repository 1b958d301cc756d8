package com.quarevan.cepaleon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists every activity from BaseDeDatos. Tapping one opens its detail screen.
 */
public class ApActividades extends AppCompatActivity {
    BaseDeDatos bbddEnsenanzas;

    private TextView miTexto;
    private ListView miLista;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_actividades);
        // Bloqueamos la orientación de la pantalla para que no rote
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bbddEnsenanzas = new BaseDeDatos();
        miTexto = findViewById(R.id.tit_ap_actividades);
        miLista = findViewById(R.id.lista_actividades);

        // Configuramos un ArrayAdapter con las actividades para mostrarlas en el ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item_actividades, bbddEnsenanzas.listarActividades());
        miLista.setAdapter(adapter);

        // Manejar clics en los elementos de la lista
        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cuando un elemento de la lista se pulsa, abriremos el detalle de la actividad
                irADetalles(position);
            }
        });


    }

    /**
     * The list position is sent as the activity index. The order from listarActividades must
     * therefore match the indexes that obtenerActividad and the act_ lookups use.
     */
    public void irADetalles(int position) {

        // Se pasa el detalle de la actividad

        Intent intent = new Intent(this, ApActividadesDetalle.class);
        // Establecemos también que actividad se quiere inspeccionar
        intent.putExtra("actividad", position); // clave, valor
        startActivity(intent);

    }


}
