package com.quarevan.cepaleon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one activity, chosen by the "actividad" extra.
 */
public class ApActividadesDetalle extends AppCompatActivity {
    BaseDeDatos bbddActividades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_actividades_detalle);
        // Bloqueamos la orientación de la pantalla para que no rote
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bbddActividades = new BaseDeDatos();
        Intent intent = getIntent();
        // With no extra, index 0 is used and the first activity is shown.
        int numActividad = intent.getIntExtra("actividad", 0);

        TextView cas_titulo = findViewById(R.id.tit_ap_actividades_detalle);
        if (bbddActividades.obtenerActividad(numActividad).length()>34) { // si el nombre de la actividad es muy largo, hay que lidiar con ello
            ViewGroup.LayoutParams params = cas_titulo.getLayoutParams();
            params.height = 160; // altura en píxeles
            cas_titulo.setLayoutParams(params);
            cas_titulo.setText(bbddActividades.obtenerActividad(numActividad));
        }

        actualizarValores(numActividad); // ponemos la informacion en los cuadros
    }

    /**
     * Fills the title, description and image for the given index. Titles longer than 34 characters
     * get a 160 raw-pixel high box. This is not dp, so its physical size varies with screen
     * density.
     */
    public void actualizarValores(int numero_actividad) {
        // Establecer el título
        TextView cas_titulo = findViewById(R.id.tit_ap_actividades_detalle);
        if (bbddActividades.obtenerActividad(numero_actividad).length()>34) { // si el nombre de la actividad es muy largo, hay que lidiar con ello
            ViewGroup.LayoutParams params = cas_titulo.getLayoutParams();
            params.height = 160; // altura en píxeles
            cas_titulo.setLayoutParams(params);
        }

        cas_titulo.setText(bbddActividades.obtenerActividad(numero_actividad));
        // Escribir la descripcion
        TextView cas_desc = findViewById(R.id.casilla_descripcion);
        cas_desc.setText(bbddActividades.act_obtenerDescripcionTxt(numero_actividad));
        // Introducir imagen
        establecerImagen();
    }

    /**
     * Must be public with a View parameter to work from android:onClick. The index is read again
     * from the Intent. If no installed app handles the URL, startActivity throws
     * ActivityNotFoundException.
     */
    public void irAURLMasInfo (View view) { // Tiene que ser public para poder declararlo directamente con android:onClick
        Intent intent = getIntent();
        int numActividad = intent.getIntExtra("actividad", 0);

        String url = bbddActividades.act_obtenerMasInfoURL(numActividad);

        //Se crea una acción de ver (android.intent.action.VIEW) y se configura la URL a la que queremos acceder
        Intent intention = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        startActivity(intention);

    }

    public void establecerImagen() {
        // Creamos un intent para recibir los datos que se le han pasado
        Intent intent = getIntent();
        int numActividad = intent.getIntExtra("actividad", 0);



        // This name must match a drawable resource name, without the file extension. getIdentifier
        // returns 0 for an unknown name, and the default image below covers that case.
        String nombre_imagen = bbddActividades.act_obtenerRImagen(numActividad); // Imagen diferente para cada actividad
        // Establecer una imagen desde drawable
        ImageView imagen_cabecera = findViewById(R.id.imagen_ensenanzas);

        // Obtener el ID del recurso de la imagen por su nombre (como un String)
        int id_imagen = getResources().getIdentifier(nombre_imagen, "drawable", getPackageName());

        // Si el ID es 0, significa que no se encontró la imagen
        if (id_imagen == 0) {
            // Usar una imagen predeterminada si no se encuentra el recurso especificado
            id_imagen = R.drawable.ens_default;
        }

        // Establecer la imagen en el ImageView
        imagen_cabecera.setImageResource(id_imagen);



    }


}
