/*
 * Holds a fixed catalogue of adult-education teachings and school activities in parallel arrays,
 * and answers lookups on it by turning table cells into display text. A teaching number from 0 to
 * 16 selects the same position in every per-teaching array and a row in the two-dimensional
 * variant tables. In those tables, column i pairs a level name in var_niv with a variant name in
 * var_var, and with that column's hours, shift, period and enrolment flags. A caller usually turns
 * a short name into a number with obtenerPosicionEnsenanzaCorta, lists levels and variants, picks
 * a column with obtenerVariante, then reads that column with the obtener...Txt methods. Activities
 * use a separate group of six-entry arrays indexed by activity number, and no method writes to any
 * table.
 */
package com.quarevan.cepaleon;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class BaseDeDatos {
    /**
     * The constructor sets nothing. Every table comes from the field initializers, so each new
     * instance builds its own arrays.
     */
    public BaseDeDatos() {
    }

    /**
     * Short upper-case names, one per teaching. A name's position here is the teaching number used
     * by every other per-teaching array, and obtenerPosicionEnsenanzaCorta searches this array by
     * exact text.
     */
    private String[] ense_corto = {"FORMACIÓN INICIAL", "CONOCIMIENTOS BÁSICOS",
    "ESO ADULTOS (ESPA)",  "ESO ADULTOS DISTANCIA (ESPAD)", "PRUEBA LIBRE ESO",  "ACCESO UNIVERSIDAD",
    "ACCESO FP",  "PRUEBA LIBRE INFORMÁTICA", "PRUEBA LIBRE CARPINTERÍA", "CUALIFICACIÓN CARPINTERÍA",
    "CUALIFICACIÓN INFORMÁTICA", "COMPETENCIA DIGITAL", "COMPETENCIA INGLÉS", "COMPETENCIA SOCIAL", "ESPAÑOL PARA EXTRANJEROS",
    "COMPETENCIAS BÁSICAS", "AULA MENTOR"};

    /**
     * Long display names at the same positions as ense_corto; obtenerEnsenanza returns them
     * unchanged.
     */
    private String[] ense_largo = {"Formación inicial", "Conocimientos básicos",
    "Educación Secundaria para Adultos",  "Educación Secundaria para Adultos a distancia", "Preparación Prueba Libre de Graduado en ESO",
     "Preparación para el acceso a la universidad de 25 y 45 años","Preparación para acceso a ciclos formativos de grado superior",
     "Preparación prueba CFGM Sistemas Microinformáticos y Redes","Preparación prueba CFGM de la familia de Madera, Mueble y Corcho",
     "Cualificación profesional: Trabajos de carpintería y mueble ", "Cualificación profesional: Montaje y mantenimiento sist. microinformáticos",
     "Competencia Digital y en el tratamiento de la información",	"Competencia Lingüística en Lengua Extranjera INGLÉS",
     "Competencia Social y ciudadana, cultural y artística", "Competencia Lingüística en Lengua Castellana (Español para Extranjeros)",
     "Competencias básicas Lingüístico- Matemática", "Aula mentor"};

    /**
     * Modality text per teaching. esDistancia counts "teleformación" and "distancia con apoyo
     * presencial" as distance learning, which here means positions 3 and 16.
     */
    private String[] presencial = {"presencial", "presencial",
    "presencial",  "distancia con apoyo presencial", "presencial",  "presencial",
    "presencial",  "presencial", "presencial", "presencial",
    "presencial", "presencial", "presencial", "presencial", "presencial",
    "presencial", "teleformación"};

    /**
     * Final qualification text per teaching, read by obtenerTitulacionTxt. No entry is empty, so a
     * "-" entry such as positions 0 and 1 is returned as "-" rather than replaced by "ninguna".
     */
    private String[] titulacion_final = {"-", "-",
    "Graduado en ESO",  "Graduado en ESO", "Certificado de superación del curso"
    , "Sólo preparación para prueba libre",
    "Sólo preparación para prueba libre","Sólo preparación para prueba libre",
    "Sólo preparación para prueba libre","Certificado de competencias básicas"
    , "Cualificación nivel 1 EcyL*",
    "Certificado de competencias básicas","Certificado de competencias básicas",
    "Certificado de competencias básicas","Certificado de competencias básicas", "Certificado de competencias básicas",
    "Certificado del MEC"};

    /**
     * Requirement flags, each read at the teaching number. obtenerRequisitosTxt joins the TRUE
     * ones into one text. This array is FALSE only at position 14, so that teaching alone does not
     * ask for Spanish.
     */
    private Boolean[] req_espanol = {TRUE, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE,
    TRUE, TRUE, TRUE, TRUE,TRUE, TRUE, TRUE, FALSE,
    TRUE, TRUE};  // Boolean[] requiere

    /**
     * Primary studies are flagged at positions 2 to 4. requierePrimaria also answers true where
     * this flag is FALSE but secondary or upper-secondary studies are flagged.
     */
    private Boolean[] req_primaria = {FALSE, FALSE, TRUE, TRUE, TRUE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * Secondary studies are flagged only at positions 5 and 6. Both requiereSecundaria and
     * requierePrimaria read this flag.
     */
    private Boolean[] req_secundaria = {FALSE, FALSE, FALSE, FALSE, FALSE,
    TRUE, TRUE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * No position sets this flag, so requiereBachillerato returns false for every teaching and
     * obtenerRequisitosTxt never adds its text.
     */
    private Boolean[] req_bachillerato = {FALSE, FALSE, FALSE, FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * Basic computing knowledge is flagged at positions 7 and 10. Requisitos adds it as a
     * recommendation, and requiereInformatica reads it through Objects.equals.
     */
    private Boolean[] req_informatica={FALSE, FALSE, FALSE, FALSE, FALSE,
    FALSE, FALSE, TRUE, FALSE, FALSE, TRUE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * The VIA level test is flagged at positions 0 to 4.
     */
    private Boolean[] req_via={TRUE, TRUE, TRUE, TRUE, TRUE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};

    /**
     * Exclusion flags, each read by the matching noInteresaSi method at the teaching number. The
     * Spanish flag is TRUE only at position 14.
     */
    private Boolean[] exc_espanol = {FALSE, FALSE, FALSE, FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, TRUE, FALSE, FALSE};
    /**
     * The computing exclusion is TRUE only at position 11.
     */
    private Boolean[] exc_informatica= {FALSE, FALSE, FALSE, FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,TRUE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * The primary exclusion is TRUE at positions 0 and 1.
     */
    private Boolean[] exc_primaria={TRUE, TRUE, FALSE, FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * The secondary exclusion is TRUE at positions 0 to 4.
     */
    private Boolean[] exc_secundaria={TRUE, TRUE, TRUE, TRUE, TRUE,
    FALSE, FALSE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * The upper-secondary exclusion is TRUE at positions 0 to 6.
     */
    private Boolean[] exc_bachillerato={TRUE, TRUE, TRUE, TRUE, TRUE,
    TRUE, TRUE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};
    /**
     * The university exclusion matches the upper-secondary one, TRUE at positions 0 to 6.
     */
    private Boolean[] exc_universidad={TRUE, TRUE, TRUE, TRUE, TRUE,
    TRUE, TRUE, FALSE, FALSE, FALSE, FALSE,FALSE, FALSE,
    FALSE, FALSE, FALSE, FALSE};

    /**
     * Towns per teaching, held as one comma-separated string rather than a list. An empty string
     * means no towns are listed, and obtenerLocalidadesTxt returns it as is.
     */
    private String[] localidades = {"Villaornate, Cabreros del río, Ciñera",
    "Armunia, Trobajo del cerecedo, Valencia de Don Juan, Sahagún, Castrofuerte, Pola de Gordón, Calzada del coto, La Robla, Ciñera, Villamortiel de las matas, Villamuñío, Villamañín de la Tercia ",
    "", "", "Valencia de Don Juan, Valderas", "", "", "", "", "", "", "Castrofuerte, Sahagún, La Robla, Pola de Gordón, Valencia de Don Juan, Villamañín de la Tercia", "", "", "La Robla, Valencia de Don Juan", "", ""};

    /**
     * Free-text notes per teaching. Only positions 11 to 13 hold text; every other entry is empty
     * and is returned empty.
     */
    private String[] notas = {"", "", "", "", "", "", "", "", "", "", "",
    "Se realizará una prueba inicial para distribuir al alumnado de nivel I. Para acceder al nivel II es requisito imprescindible disponeer del nivel I",
    "Para acceder al nivel II es requisito imprescindible haber superado el nivel I",
    "Para acceder al nivel II es requisito imprescindible haber superado el nivel I","","", ""};

    /**
     * More-information link per teaching, returned unchanged by obtenerMasInfoURL.
     */
    private String[] masinfo = {"https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-presenciales/nivel-iniciacion", "https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-presenciales/nivel-conocimientos-basicos", "https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-presenciales/ensenanza-secundaria-personas-adultas-espa", "https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-distancia/ensenanza-secundaria-personas-adultas-distancia-espad","https://www.educa.jcyl.es/adultos/es/pruebas-libres", "https://www.unileon.es/estudiantes/futuros-estudiantes/acceso/mayores25", "https://www.educa.jcyl.es/fp/es/pruebas-convalidaciones-equivalencias/pruebas-acceso", "https://www.educa.jcyl.es/fp/es/pruebas-convalidaciones-equivalencias/pruebas-libres", "https://www.educa.jcyl.es/fp/es/pruebas-convalidaciones-equivalencias/pruebas-libres", "https://todofp.es/buscadorcertificados/fichaCP?certificadoID=217","https://incual.educacion.gob.es/web/extranet/cualificacion?p_p_id=101_INSTANCE_1EKAmeDTJhPj&p_p_lifecycle=0&p_p_state=normal&p_p_mode=view&p_p_col_id=column-1&p_p_col_pos=1&p_p_col_count=2&_101_INSTANCE_1EKAmeDTJhPj_struts_action=%2Fasset_publisher%2Fview&_101_INSTANCE_1EKAmeDTJhPj_redirect=%2Fweb%2Fextranet%2Finformatica_cualificaciones&_101_INSTANCE_1EKAmeDTJhPj_type=content&_101_INSTANCE_1EKAmeDTJhPj_assetEntryId=8813867", "https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-presenciales/programas-educacion-formal/programas-desarrollo-refuerzo-competencias-basicas", "https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-presenciales/programas-educacion-formal/programas-desarrollo-refuerzo-competencias-basicas","http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi?wid_seccion=4&wid_item=134","http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi?wid_seccion=4&wid_item=135", "https://www.educa.jcyl.es/adultos/es/oferta-educativa/ensenanzas-presenciales/programas-educacion-formal/programas-desarrollo-refuerzo-competencias-basicas", "https://www.educacionyfp.gob.es/contenidos/ba/actividad-internacional/cooperacion-educativa/aula-mentor.html"};


    /**
     * Category label per teaching. Several teachings share a label, so the label does not identify
     * a single teaching.
     */
    private String[] categoria = {"Enseñanzas iniciales", "Enseñanzas iniciales", "Enseñanzas secundaria",
    "Enseñanzas secundaria", "Enseñanzas secundaria", "Preparación pruebas", "Preparación pruebas", "Preparación pruebas",
    "Preparación pruebas", "Profesionales", "Profesionales", "Competencias", "Competencias","Competencias", "Español para extranjeros",
    "Competencias", "Profesionales"};

    /**
     * Image resource base names per teaching, returned by obtenerRImagen with no prefix or
     * extension.
     */
    private String[] imagen = {"fini", "cbas", "espa", "espd", "peso", "pa25", "pafp", "pinf", "pcar", "ccar", "cinf", "crdi", "crin", "crso", "esex", "crma", "ment"};
    /**
     * Audio base names per teaching. obtenerFAudio adds the "ens_" prefix and the ".mp3"
     * extension.
     */
    private String[] audio = {"fini", "cbas", "espa", "espd", "peso", "pa25", "pafp", "pinf", "pcar", "ccar", "cinf",  "crdi", "crin", "crso", "esex", "crma","ment"};

    //==========================================================
    // Bases de datos de variantes
    //==========================================================

    private String[][] var_niv={
    {"ALF","F2","F3","","","","",""},  // formación inicial
    {"II","II","","","","","",""}, // conocimientos básicos
    {"I","II","III","III", "IV","IV","",""}, // educación secundaria adultos
    {"I","II","III","IV","","","",""}, // educación secundaria adultos a distancia
    {"-","","","","","","",""}, // Prueba libre ESO
    {"-","","","","","","",""}, // Acceso Uni
    {"-","","","","","","",""}, // Acceso FP
    {"-","","","","","","",""}, // Prueba libre Informática
    {"-","","","","","","",""}, // Prueba libre Carpintería
    {"-","","","","","","",""}, // Cualificación Carpintería
    {"-","","","","","","",""}, // Cualificación Informática
    {"I","I","II","II","","","",""}, // Competencia Digital
    {"I","II","","","","","",""}, // Competencia Inglés
    {"I","II","","","","","",""}, // Competencia social
    {"-","","","","","","",""}, // Español extranjeros
    {"-","","","","","","",""}, // Competencias básicas
    {"I","","","","","","",""}, // Mentor
    };

    /**
     * Variant names laid out like var_niv: 17 rows, one per teaching, and one column per offered
     * variant. Column i of a row pairs var_niv's level with this variant, and empty level cells in
     * var_niv mark unused columns. For row 2, level "III" sits in columns 2 and 3 with variants
     * "cuatrimestral" and "anual".
     */
    private String[][] var_var={
    {"-","-","-","","","","",""},
    {"cuatrimestral","anual","","","","","",""},
    {"-","-","cuatrimestral","anual", "cuatrimestral","anual","",""},
    {"-","-","-","-", ", ", ", "},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"A","B","tardes","mañanas","","","",""},
    {"-","-","","","","","",""},
    {"-","-","","","","","",""},
    {"","","","","","","",""},
    {"","","","","","","",""},
    {"-","","","","","","",""},
    };

    /**
     * Weekly hours per variant column, and null in every unused column. obtenerHSemTxt calls
     * toString on the cell, so it needs a column that holds a number; for example [2][3] holds 11.
     */
    private Integer[][] var_hsem={
    {6,6,6,null,null,null,null,null},
    {17,9,null,null,null,null,null,null},
    {18,18,22,11,22,11,null,null},
    {9,9,13,13,null,null,null,null},
    {12,null,null,null,null,null,null,null},
    {12,null,null,null,null,null,null,null},
    {12,null,null,null,null,null,null,null},
    {5,null,null,null,null,null,null,null},
    {8,null,null,null,null,null,null,null},
    {12,null,null,null,null,null,null,null},
    {9,null,null,null,null,null,null,null},
    {6,6,6,3,null,null,null,null},
    {3,3,null,null,null,null,null,null},
    {4,4,null,null,null,null,null,null},
    {4,null,null,null,null,null,null,null},
    {8,null,null,null,null,null,null,null},
    {18,null,null,null,null,null,null,null},
    };

    /**
     * Morning flag per variant column, and null in unused columns. obtenerTurnoTxt unboxes one
     * cell, while tieneManana scans the whole row and skips the nulls.
     */
    private Boolean[][] var_tman={
    {TRUE,TRUE,TRUE,null,null,null,null,null},
    {TRUE,FALSE,null,null,null,null,null,null},
    {TRUE,TRUE,TRUE,FALSE,TRUE,FALSE,null,null},
    {FALSE,FALSE,FALSE,FALSE,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE,TRUE,FALSE,TRUE,null,null,null,null},
    {TRUE,TRUE,null,null,null,null,null,null},
    {TRUE,TRUE,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    };

    /**
     * Afternoon flag per variant column, read the same way by obtenerTurnoTxt and tieneTarde.
     */
    private Boolean[][] var_ttar={
    {TRUE,TRUE,TRUE,null,null,null,null,null},
    {FALSE,TRUE,null,null,null,null,null,null},
    {FALSE,FALSE,FALSE,FALSE,FALSE,FALSE,null,null},
    {FALSE,FALSE,FALSE,FALSE,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,TRUE,TRUE,FALSE,null,null,null,null},
    {TRUE,TRUE,null,null,null,null,null,null},
    {TRUE,TRUE,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    };

    /**
     * Evening flag per variant column, read by obtenerTurnoTxt and tieneNoche.
     */
    private Boolean[][] var_tnoc={
    {FALSE,FALSE,TRUE,null,null,null,null,null},
    {FALSE,TRUE,null,null,null,null,null,null},
    {TRUE,TRUE,FALSE,TRUE,FALSE,TRUE,null,null},
    {TRUE,TRUE,TRUE,TRUE,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,FALSE,FALSE,FALSE,null,null,null,null},
    {FALSE,FALSE,null,null,null,null,null,null},
    {FALSE,FALSE,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    };

    /**
     * Four-month period flag per variant column, read together with var_anua by
     * obtenerPeriodicidadTxt.
     */
    private Boolean[][] var_cuat={
    {FALSE,FALSE,FALSE,null,null,null,null,null},
    {TRUE,FALSE,null,null,null,null,null,null},
    {TRUE,TRUE,TRUE,FALSE,TRUE,FALSE,null,null},
    {FALSE,FALSE,FALSE,FALSE,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE,TRUE,TRUE,FALSE,null,null,null,null},
    {FALSE,FALSE,null,null,null,null,null,null},
    {FALSE,FALSE,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    };

    /**
     * Yearly period flag per variant column. In row 3, column 3 is FALSE here and in var_cuat, so
     * that variant gets an empty period text.
     */
    private Boolean[][] var_anua={
    {TRUE,TRUE,TRUE,null,null,null,null,null},
    {FALSE,TRUE,null,null,null,null,null,null},
    {FALSE,FALSE,FALSE,TRUE,FALSE,TRUE,null,null},
    {TRUE,TRUE,TRUE,FALSE,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,FALSE,FALSE,TRUE,null,null,null,null},
    {TRUE,TRUE,null,null,null,null,null,null},
    {TRUE,TRUE,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    };

    /**
     * September enrolment flag per variant column. It is TRUE in every used column.
     */
    private Boolean[][] var_msep={
    {TRUE, TRUE,TRUE,null,null,null,null,null},
    {TRUE, TRUE,null,null,null,null,null,null},
    {TRUE, TRUE,TRUE,TRUE,TRUE,TRUE,null,null},
    {TRUE, TRUE,TRUE,TRUE,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE, TRUE,TRUE,TRUE,null,null,null,null},
    {TRUE, TRUE,null,null,null,null,null,null},
    {TRUE, TRUE,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    };


    /**
     * February enrolment flag per variant column. Only row 11 sets it.
     */
    private Boolean[][] var_mfeb={
    {FALSE, FALSE, FALSE,null,null,null,null,null},
    {FALSE, FALSE,null,null,null,null,null,null},
    {FALSE, FALSE, FALSE,FALSE, FALSE,FALSE,null,null},
    {FALSE, FALSE, FALSE,FALSE,null,null,null,null},
    {FALSE, null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {TRUE, TRUE, TRUE, TRUE,null,null,null,null},
    {FALSE, FALSE,null,null,null,null,null,null},
    {FALSE, FALSE,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    };

    /**
     * Open enrolment flag per variant column; the third flag that obtenerMatriculacionTxt checks.
     */
    private Boolean[][] var_mabi={
    {TRUE, TRUE,TRUE,null,null,null,null,null},
    {TRUE, TRUE,null,null,null,null,null,null},
    {TRUE, TRUE, TRUE,FALSE,TRUE,FALSE,null,null},
    {TRUE, TRUE, TRUE, TRUE,null,null,null,null},
    {TRUE, null,null,null,null,null,null,null},
    {FALSE, null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE,null,null,null,null,null,null,null},
    {FALSE, FALSE, FALSE,FALSE,null,null,null,null},
    {FALSE, FALSE,null,null,null,null,null,null},
    {FALSE, FALSE,null,null,null,null,null,null},
    {TRUE, null,null,null,null,null,null,null},
    {TRUE, null,null,null,null,null,null,null},
    {TRUE,null,null,null,null,null,null,null},
    };

    //=========================
    // Actividades
    //=========================

    private String[] acti_corto={"PRENSA", "REVISTA", "BIBLIOTECA", "LECTURA", "ASOCIACION", "ACTIVIDADES"};

    /**
     * Long activity names at the same positions as acti_corto. listarActividades returns the short
     * names and obtenerActividad returns these.
     */
    private String[] acti_largo={"Taller de prensa", "Revista Huellas", "Biblioteca", "Fomento de la lectura", "Asociación de alumnos","Actividades complementarias y extraescolares"};

    /**
     * Activity descriptions in the same order, returned whole by act_obtenerDescripcionTxt.
     */
    private String[] acti_desc={
    "La capacidad para mantenerse informado de lo que ocurre en el mundo es una competencia central para los ciudadanos de las sociedades democráticas. En este taller, que tiene lugar los viernes en horario de tarde, los objetivos principales son desarrollar la capacidad de los alumnos para comprender distintos géneros periodísticos (noticia, artículo de opinión, reportaje...) reconociendo su estructura textual y principales características, así como redactar este tipo de textos. A través de una metodología participativa, en  la  que  se  promueve  el  pensamiento  crítico, se  abordan habilidades  cruciales que posibilitan la participación activa del alumnado en nuestra actual sociedad de la información.",
    "Nuestro centro dispone de una Revista denominada Huellas. Se trata de una  revista de  periodicidad  anual plenamente  consolidada  (este  curso 2022/2023se   publicará   el   nº   19)que   pretende   convertirse   en   una herramienta para promover la participación activa de todos los miembros de  la  comunidad  educativa. Como  toda revista  de  un  centro  educativo, Huellas se constituye en un espacio en el que se recogen las actividades más significativas  desarrolladas en el centro (actividades extraescolares  de  distinto  tipo, actividades  formativas, etc.).  Además,  se ofrecen distintos tipos de textos y trabajos de reflexión desarrollados por nuestros alumnos a lo largo de todo el curso (todos los cursos se determina un  tema  central como  foco  de análisis),  constituyéndose tambiénen un cauce ideal para dar rienda suelta a las inquietudes literarias de los miembros de nuestra comunidad educativa. Una revista hecha entre todos y para todos los miembros de la comunidad educativa y nuestro entorno.",
    "La biblioteca del Faustina, un lugar para leer y trabajar en tranquilidad, consultar en sus fondos, leer la prensa en papel, sacar prestados libros de obligada lectura y aquellos de interés particular. En ella también dispones de ordenadores con acceso a Internet y puedes consultar las revistas ENTRE ESTUDIANTES y HUELLAS.",
    "El Plan de Fomento de la Lectura pretende facilitar la lectura de diferentes fragmentos o textos. Durante cada curso se elegirá un tema de interés y a partir de éste se realizan diferentes actividades en las cuales se puede participar tanto de forma física como digital a través del Aula Virtual. Todo el trabajo anual será recogido de forma global en formato digital para disfrute lúdico del profesorado y del alumnado.",
    "La asociación de antiguos alumnos del centro (ACECAL) es una asociación sin ánimo de lucro en la cual se ofrecen actividades, viajes y excursiones. Todo aquel que esté interesado podrá apuntarse a clases de yoga, informática e inglés por una cuota mínima trimestral, así como disfrutar de vistitas culturales a museos, musicales, teatros y ciudades de interés turístico.",
    "El centro oferta una amplia gama de actividades  complementarias y extraescolares. Dentro de estas actividades tenemos salidas, charlas, ponencias, talleres y otras actividades lúdicas y culturales. Cabe destacar que se ofertan tres salidas de largo recorrido a lo largo del curso escolar, una por trimestre, que intentan cubrir de manera interdisciplinar las necesidades académicas de la mayoría del alumnado. Así mismo, se realizan otras de corto recorrido que las organizan los profesores de cada ámbito o enseñanza y se suelen visitar sitios de interés dentro de la propia localidad de León. No dudes en informarte de estas actividades para poder participar y disfrutar de ellas. "
    };

    /**
     * Image base names per activity, returned as is by act_obtenerRImagen.
     */
    private String[] acti_imagen={"prensa", "huellas", "biblio", "lectura", "asociacion", "activ"};
    /**
     * Audio base names per activity, in the same order as the other activity arrays.
     */
    private String[] acti_audio={"prensa", "huellas", "biblio", "lectura", "asociacion", "activ"};

    /**
     * More-information link per activity, returned by act_obtenerMasInfoURL.
     */
    private String[] acti_masinfo={"https://view.genial.ly/637b45855031c00017196241/social-vertical-post-participa-en-huellas",
    "http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi?wid_seccion=14",
    "http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi?wid_seccion=17",
    "https://padlet.com/cepafaustinaalvarez/gastroliteratura-93ewow65rik5d0pv",
    "http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi",
    "http://cepafaustinaalvarez.centros.educa.jcyl.es/sitio/index.cgi"};


    // Métodos
// Nombre de una actividad no lectiva del centro educativo

      public String obtenerActividad(int numactividad){

        // Looks the number up directly in acti_largo. A number outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        String miActividad;

        miActividad=acti_largo[numactividad];
        return miActividad;

      }
// Selección de una enseñanza por su número de catálogo

      public String obtenerEnsenanza(int numensenanza){

        // Looks the number up directly in ense_largo. A number outside 0 to 16 throws
        // ArrayIndexOutOfBoundsException.
        String miEnsenanza;

        miEnsenanza=ense_largo[numensenanza];
        return miEnsenanza;

      }
// Lista de niveles de una enseñanza

 public String[] listarNiveles(int numensenanza){
  String[] misNiveles;

  // Drops empty cells and repeated names but keeps first-seen order, because distinct on an
  // ordered stream keeps encounter order. Row 2, with columns I, II, III, III, IV, IV, "", "",
  // gives {I, II, III, IV}.
  misNiveles = Arrays.stream(var_niv[numensenanza]).filter(s -> s != null && !s.equals("")).distinct().toArray(String[]::new);

  return misNiveles;
 }


// número de niveles de una enseñanza

      public int contarNiveles(int numensenanza){

        int numNiveles;
        // Uses the same filter as listarNiveles, so the count always equals that array's length.
        // Row 0 gives 3, and row 4 gives 1 because its only level is "-".
        numNiveles = (int) Arrays.stream (var_niv[numensenanza]).filter(s -> s != null && !s.equals("")).distinct().count ();

        return numNiveles;

      }

// Variantes de un nivel

        public String[] listarVariantes(int numensenanza, String nombrenivel) {

        String miNivel;

        // The set merges a variant that repeats under one level. Its iteration order, and so the
        // order of the returned array, need not follow column order.
        Set<String> variantesNivel = new HashSet<>();

        // Walks every column of the row and calls equals on the stored level, so a null
        // nombrenivel matches nothing and yields an empty array. Example: row 11, level "I"
        // matches columns 0 and 1, giving "A" and "B".
        for (int i = 0; i < var_niv[numensenanza].length; i++) {
            if (var_niv[numensenanza][i].equals(nombrenivel)) {
                miNivel=var_var[numensenanza][i];
                variantesNivel.add(miNivel);
            }
        }
        // A level that never matches returns an empty array, not null.
        return variantesNivel.toArray(new String[variantesNivel.size()]);
    }

      /**
       * Counts the same set that listarVariantes builds; for example row 2, level "IV" gives 2
       * ("cuatrimestral" and "anual").
       */
      public int contarVariantes(int numensenanza, String nombrenivel){

        String miNivel;

        Set<String> variantesNivel = new HashSet<>();

        for (int i = 0; i < var_niv[numensenanza].length; i++){
          if (var_niv[numensenanza][i].equals(nombrenivel)){
            miNivel=var_var[numensenanza][i];
            variantesNivel.add(miNivel);
          }
        }
        return variantesNivel.size ();
      }

    public int obtenerVariante(int numensenanza, String nombrenivel, String nombrevariante){

        // Returned as is when no column matches both names.
        int num_variante=0;

        for (int i = 0; i < var_niv[numensenanza].length; i++) {
            // The loop does not stop at a match, so the last column matching both names wins.
            // Example: row 2, "III" and "anual" match only column 3, so 3 is returned.
            if (var_niv[numensenanza][i].equals(nombrenivel) && var_var[numensenanza][i].equals(nombrevariante))
                num_variante = i;
        }

        return num_variante;
    }


// Datos que podemos consultar de las enseñanzas

      public String obtenerHSemTxt(int numensenanza, int numvariante){
        String horas_sem;

        // Converts the Integer cell to text; a null cell in an unused column throws
        // NullPointerException. Example: (2, 3) gives "11".
        horas_sem=var_hsem[numensenanza][numvariante].toString();
        return horas_sem;
      }

      public String obtenerTurnoTxt(int numensenanza, int numvariante){

        // poner_coma records whether any part has been written, so ", " goes only between parts.
        boolean poner_coma=false;
        String turno="";

        // Each flag is unboxed, so numvariante must be a used column or a NullPointerException
        // follows. Example: (0, 2) has all three flags TRUE and gives "mañana, tarde, noche",
        // while (2, 3) gives "noche".
        if (var_tman[numensenanza][numvariante]){
            turno="mañana";
            poner_coma=true;
        }

        if (var_ttar[numensenanza][numvariante]){
          if (poner_coma==true)
            turno=turno+", ";
          turno=turno+"tarde";
          poner_coma=true;
      }

      if (var_tnoc[numensenanza][numvariante]){
        if (poner_coma==true)
          turno=turno+", ";
        turno=turno+"noche";
    }

        // The result is empty if all three flags are FALSE.
        return turno;
      }


      public String obtenerPeriodicidadTxt(int numensenanza, int numvariante){
        boolean poner_coma=false;
        String periodicidad="";

        // Same joining scheme with two flags. (11, 0) gives "cuatrimestral", (11, 3) gives
        // "anual", and (3, 3) gives an empty string because both flags are FALSE.
        if (var_cuat[numensenanza][numvariante]){
            periodicidad="cuatrimestral";
            poner_coma=true;
        }

        if (var_anua[numensenanza][numvariante]){
          if (poner_coma==true)
            periodicidad=periodicidad+", ";
          periodicidad=periodicidad+"anual";
      }

        return periodicidad;
      }


      public String obtenerMatriculacionTxt(int numensenanza, int numvariante){

        boolean poner_coma=false;
        String matriculacion="";

        // Joins up to three enrolment windows in a fixed order. Example: (11, 0) gives
        // "septiembre, febrero" and (2, 0) gives "septiembre, abierta".
        if (var_msep[numensenanza][numvariante]){
            matriculacion="septiembre";
            poner_coma=true;
        }

        if (var_mfeb[numensenanza][numvariante]){
          if (poner_coma==true)
            matriculacion=matriculacion+", ";
          matriculacion=matriculacion+"febrero";
          poner_coma=true;
      }

      if (var_mabi[numensenanza][numvariante]){
        if (poner_coma==true)
          matriculacion=matriculacion+", ";
        matriculacion=matriculacion+"abierta";
    }

        return matriculacion;
      }


      public String obtenerModalidadTxt(int numensenanza){
        String modalidad;
        // Returns the modality text per teaching without change.
        modalidad=presencial[numensenanza];
        return modalidad;
      }

      public String obtenerTitulacionTxt(int numensenanza){

        // "ninguna" is used only if the entry is empty.
        String titulacion="ninguna";

        if (titulacion_final[numensenanza]!="")
          titulacion=titulacion_final[numensenanza];

        return titulacion;

      }

      public String obtenerRequisitosTxt(int numensenanza){
        boolean poner_coma=false;
        // Parts are added in a fixed order: Spanish, primary, secondary, upper secondary, VIA
        // test, computing. Each flag after the first adds ", " before itself. Example: position 2
        // gives "hablar español, estudios de primaria, prueba de nivel VIA".
        String requisitos="";

        if (req_espanol[numensenanza]==true){
          requisitos="hablar español";
          poner_coma=true;
        }

        if (req_primaria[numensenanza]==true){
            if (poner_coma==true)
              requisitos=requisitos+", ";
            requisitos=requisitos+"estudios de primaria";
            poner_coma=true;
        }

        if (req_secundaria[numensenanza]==true){
            if (poner_coma==true)
              requisitos=requisitos+", ";
            requisitos=requisitos+"estudios de secundaria";
            poner_coma=true;
        }

        if (req_bachillerato[numensenanza]==true){
            if (poner_coma==true)
              requisitos=requisitos+", ";
            requisitos=requisitos+"estudios de bachillerato";
            poner_coma=true;
        }

        if (req_via[numensenanza]==true){
          if (poner_coma==true)
            requisitos=requisitos+", ";
          requisitos=requisitos+"prueba de nivel VIA";
          poner_coma=true;
        }

        if (req_informatica[numensenanza]==true){
            if (poner_coma==true)
              requisitos=requisitos+", ";
            requisitos=requisitos+"recomendados conocimientos de informática básica";
            poner_coma=true;
          }

        // "ninguno" appears only when no flag is TRUE. Position 14 is the only such teaching.
        if (requisitos.equals(""))
          requisitos="ninguno";

        return requisitos;
      }

      public String obtenerMasInfoURL(int numensenanza){

        String InfoURL;

        // Returns the more-information link per teaching without change.
        InfoURL=masinfo[numensenanza];

        return InfoURL;
      }

      public String obtenerLocalidadesTxt(int numensenanza){

        String Localidades;

        // May return an empty string when no towns are listed.
        Localidades=localidades[numensenanza];

        return Localidades;
      }


      public String obtenerNotasTxt(int numensenanza){

        String Notas;

        // Empty except at positions 11 to 13.
        Notas=notas[numensenanza];

        return Notas;
      }

      public String obtenerCategoria(int numensenanza){
        String resultado;

        // Returns the shared category label; compare it with equals to group teachings.
        resultado=categoria[numensenanza];
        return resultado;

      }

      public String obtenerRImagen(int numensenanza){
        String resultado;

        // Returns the bare base name; unlike obtenerFAudio, it adds no prefix or extension.
        resultado=imagen[numensenanza];
        return resultado;

      }

      public String obtenerFAudio(int numensenanza){
        String resultado;

        resultado=audio[numensenanza];
        // Builds the file name from the base name. Position 16, "ment", gives "ens_ment.mp3".
        resultado="ens_"+resultado+".mp3";
        return resultado;

      }

      public boolean tieneManana(int numensenanza){

        boolean resultado=false;

        // Scans every column of the row. Null cells are skipped, so this works on a teaching as a
        // whole, unlike obtenerTurnoTxt, which needs one used column. Row 3 is all FALSE, so it
        // gives false.
        for (Boolean element : var_tman[numensenanza]) {
            if(element!=null && element.equals(TRUE))
            resultado=true;
        }

        return resultado;

      }

      public boolean tieneTarde(int numensenanza){

        boolean resultado=false;

        // Same scan over var_ttar. Rows 2 to 5 give false, and row 0 gives true.
        for (Boolean element : var_ttar[numensenanza]) {
            if(element!=null && element.equals(TRUE))
            resultado=true;
        }

        return resultado;

      }

      public boolean tieneNoche(int numensenanza){

        boolean resultado=false;

        // Same scan over var_tnoc. Row 0 gives true because only its column 2 is TRUE.
        for (Boolean element : var_tnoc[numensenanza]) {
            if(element!=null && element.equals(TRUE))
            resultado=true;
        }

        return resultado;

      }

      public boolean esDistancia(int numensenanza){

        boolean resultado=false;

        String modalidad=presencial[numensenanza];

        // True only for the two non-presencial modality texts, so positions 3 and 16 give true.
        if (modalidad=="teleformación" || modalidad=="distancia con apoyo presencial")
          resultado=true;

        return resultado;
      }


      public boolean requiereEspanol(int numensenanza){

        // False only at position 14.
        if(req_espanol[numensenanza].equals(TRUE))
          return true;
        else
          return false;

      }


      public boolean requierePrimaria(int numensenanza){

        // Cumulative: a secondary or upper-secondary requirement counts as needing primary too.
        // Position 5 is FALSE in req_primaria but still gives true through req_secundaria.
        if (req_primaria[numensenanza].equals(TRUE) || req_secundaria[numensenanza].equals(TRUE) || req_bachillerato[numensenanza].equals(TRUE))
          return true;
        else
          return false;

      }

      public boolean requiereSecundaria(int numensenanza){

        // Cumulative in the same way: true at positions 5 and 6, and also wherever upper secondary
        // is required.
        if (req_secundaria[numensenanza].equals(TRUE) || req_bachillerato[numensenanza].equals(TRUE))
          return true;
        else
          return false;

      }

      public boolean requiereBachillerato(int numensenanza){

          // Reads only req_bachillerato, so it is false for every position.
          if (req_bachillerato[numensenanza].equals(TRUE))
            return true;
          else
            return false;

      }


      public boolean requiereInformatica(int numensenanza){

        // Gives the same answer as the pattern the neighbouring methods use, but returns false for
        // a null entry instead of throwing.
        return Objects.equals(req_informatica[numensenanza], TRUE);

      }


      public boolean noInteresaSiEspanol(int numensenanza){

        // True only at position 14.
        if (exc_espanol[numensenanza].equals(TRUE))
          return true;
        else
          return false;

      }

      public boolean noInteresaSiPrimaria(int numensenanza){

        // True at positions 0 and 1.
        if (exc_primaria[numensenanza].equals(TRUE))
            return true;
        else
          return false;

      }

      public boolean noInteresaSiSecundaria(int numensenanza){

        // True at positions 0 to 4.
        if (exc_secundaria[numensenanza].equals(TRUE))
            return true;
        else
          return false;

      }

      public boolean noInteresaSiBachillerato(int numensenanza){

        // True at positions 0 to 6.
        if (exc_bachillerato[numensenanza].equals(TRUE))
            return true;
        else
          return false;

      }

      public boolean noInteresaSiUniversidad(int numensenanza){

        // True at positions 0 to 6, the same as the upper-secondary exclusion.
        if (exc_universidad[numensenanza].equals(TRUE))
            return true;
        else
          return false;

      }

      public boolean noInteresaSiInformatica(int numensenanza){

        // True only at position 11.
        if (exc_informatica[numensenanza].equals(TRUE))
            return true;
        else
          return false;

      }

      public String[] listarEnsenanzas(){
        // Returns the field's own array, not a copy. Writing into it changes the names that
        // obtenerPosicionEnsenanzaCorta searches.
        return ense_corto;
      }

      public String[] listarActividades(){
        // Also returns the field's own array, so callers share it with this object.
        return acti_corto;
      }

      public int cantidadEnsenanzas(){

          // Valid teaching numbers run from 0 to one less than this value, which is 17.
          int cantidad=ense_corto.length;
          return cantidad;
      }

      // Devuelve 99 si no se encuentra la enseñanza
      public int obtenerPosicionEnsenanzaCorta(String textoBuscado){

        // Matching uses case-sensitive equals on the stored name, so a null argument matches
        // nothing. Passing 99 on to any lookup here throws ArrayIndexOutOfBoundsException.
        int numero=99;

        for (int i = 0; i < ense_corto.length; i++){
          if (ense_corto[i].equals(textoBuscado)){
            numero = i;
            // Stops at the first match. The short names are all different, so the result is the
            // only match; for example "ACCESO FP" gives 6.
            break;
          }
        }

        return numero;

      }



      public String act_obtenerMasInfoURL(int numactividad){

        String InfoURL;

        // Returns the link per activity; the number must be from 0 to 5.
        InfoURL=acti_masinfo[numactividad];

        return InfoURL;
      }

      public String act_obtenerDescripcionTxt(int numactividad){

        String Descripcion;

        // Returns the full description per activity.
        Descripcion=acti_desc[numactividad];

        return Descripcion;
      }

      public String act_obtenerRImagen(int numactividad){
        String resultado;

        // Returns the bare image name per activity, with no prefix or extension added.
        resultado=acti_imagen[numactividad];
        return resultado;

      }
}
