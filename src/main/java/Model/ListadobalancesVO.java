/*
 * Mirrors one listadobalances header row with a getter and setter per column. Its values are bound
 * by position in DAOListadobalances.insert. The id is chosen by the caller rather than generated;
 * the form test expects 42 after a stored 41.
 */
package Model;

import java.sql.Date;

/**
 * Header row of a balance calculation (table listadobalances).
 */
public class ListadobalancesVO {

    private int lib_id;
    private Date lib_fechacarga;
    /**
     * Set from the logged-in user id; the form test calls Login with 7 and reads back 7 here.
     */
    private int lib_usuariocarga;
    /**
     * Stored 1-based: the test picks index 2 in a zero-based JMonthChooser and expects 3.
     */
    private int lib_mes;
    private int lib_ano;
    /**
     * The form test expects both estado and borrado saved as 0 for a new balance.
     */
    private int lib_estado;
    private int lib_borrado;

    public int getLib_id() {
        return lib_id;
    }

    public void setLib_id(int lib_id) {
        this.lib_id = lib_id;
    }

    public Date getLib_fechacarga() {
        return lib_fechacarga;
    }

    public void setLib_fechacarga(Date lib_fechacarga) {
        this.lib_fechacarga = lib_fechacarga;
    }

    public int getLib_usuariocarga() {
        return lib_usuariocarga;
    }

    public void setLib_usuariocarga(int lib_usuariocarga) {
        this.lib_usuariocarga = lib_usuariocarga;
    }

    public int getLib_mes() {
        return lib_mes;
    }

    public void setLib_mes(int lib_mes) {
        this.lib_mes = lib_mes;
    }

    public int getLib_ano() {
        return lib_ano;
    }

    public void setLib_ano(int lib_ano) {
        this.lib_ano = lib_ano;
    }

    public int getLib_estado() {
        return lib_estado;
    }

    public void setLib_estado(int lib_estado) {
        this.lib_estado = lib_estado;
    }

    public int getLib_borrado() {
        return lib_borrado;
    }

    public void setLib_borrado(int lib_borrado) {
        this.lib_borrado = lib_borrado;
    }
}
