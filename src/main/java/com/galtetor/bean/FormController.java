package com.galtetor.bean;

/**
 * Form lifecycle; validar is meant to run before guardar.
 */
public interface FormController extends Controller {

    /**
     * Se ejecuta antes de guardar y verifica la valides de la informacion del
     * componente
     */
    boolean validar();

    void aceptar();

    void guardar();

    void cancelar();
}
