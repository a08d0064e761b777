/*
 * Carries one gastoxingreso_balance row as mutable fields filled one setter at a time; it does no
 * database work of its own. Several fields (sucursal, moneda, borrado, sumasaldoanterior) have
 * only setters, so whatever reads the object sees just id, gasto, ingreso, detalle and tipo. In
 * the form test, such rows pair a tip_ingreso id with a tip_gasto id and become one detail line
 * each.
 */
package Model;

/**
 * A configured gasto-por-ingreso line of the balance: an ingreso type netted against a gasto type.
 */
public class Gastoxingreso_balanceVO {

    private int gib_id;
    /**
     * In the form test this holds a tip_gasto id whose gastos are subtracted from the ingresos of
     * the paired type.
     */
    private int gib_gasto;
    private int gib_ingreso;
    private String gib_detalle;
    private int gib_sucursal;
    private int gib_moneda;
    /**
     * The form test expects a row with gib_borrado 1 to produce no detail line.
     */
    private int gib_borrado;
    private int gib_sumasaldoanterior;
    /**
     * In the form test, the row with gib_tipo 1 lands in lbd_activo (500000) and the row with 0 in
     * lbd_pasivo (5000).
     */
    private int gib_tipo;

    public int getGib_id() {
        return gib_id;
    }

    public void setGib_id(int gib_id) {
        this.gib_id = gib_id;
    }

    public int getGib_gasto() {
        return gib_gasto;
    }

    public void setGib_gasto(int gib_gasto) {
        this.gib_gasto = gib_gasto;
    }

    public int getGib_ingreso() {
        return gib_ingreso;
    }

    public void setGib_ingreso(int gib_ingreso) {
        this.gib_ingreso = gib_ingreso;
    }

    public String getGib_detalle() {
        return gib_detalle;
    }

    public void setGib_detalle(String gib_detalle) {
        this.gib_detalle = gib_detalle;
    }

    public void setGib_sucursal(int gib_sucursal) {
        this.gib_sucursal = gib_sucursal;
    }

    public void setGib_moneda(int gib_moneda) {
        this.gib_moneda = gib_moneda;
    }

    public void setGib_borrado(int gib_borrado) {
        this.gib_borrado = gib_borrado;
    }

    public void setGib_sumasaldoanterior(int gib_sumasaldoanterior) {
        this.gib_sumasaldoanterior = gib_sumasaldoanterior;
    }

    public int getGib_tipo() {
        return gib_tipo;
    }

    public void setGib_tipo(int gib_tipo) {
        this.gib_tipo = gib_tipo;
    }
}
