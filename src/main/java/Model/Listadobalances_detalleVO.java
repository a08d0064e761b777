/*
 * Holds one balance detail line with all values fixed by the constructor and no setters, so a line
 * cannot change after it is built. DAOListadobalances.insertaDetalle reads it through the getters.
 * In the form test, each line fills either lbd_activo or lbd_pasivo and leaves the other at 0.
 */
package Model;

/**
 * Detail line of a balance calculation (table listadobalances_detalle): an amount on the activo or
 * the pasivo side, in one moneda, under the header lbd_lib_id.
 */
public class Listadobalances_detalleVO {

    private int lbd_lib_id;
    /**
     * A group label; the form test expects values such as FLUJO DE CAJA, PAGARE and GASTOS X OTROS
     * INGRESOS.
     */
    private String lbd_tipo;
    private int lbd_moneda;
    private String lbd_descripcion;
    private double lbd_activo;
    private double lbd_pasivo;
    private String lbd_observacion;
    /**
     * The form test expects the pagaré cierre (7) here, and 1 on the CAJA CHAPA lines; other lines
     * hold 0.
     */
    private int lbd_referencia;

    public Listadobalances_detalleVO(int lbd_lib_id, String lbd_tipo, int lbd_moneda, String lbd_descripcion,
            double lbd_activo, double lbd_pasivo, String lbd_observacion, int lbd_referencia) {
        this.lbd_lib_id = lbd_lib_id;
        this.lbd_tipo = lbd_tipo;
        this.lbd_moneda = lbd_moneda;
        this.lbd_descripcion = lbd_descripcion;
        this.lbd_activo = lbd_activo;
        this.lbd_pasivo = lbd_pasivo;
        this.lbd_observacion = lbd_observacion;
        this.lbd_referencia = lbd_referencia;
    }

    public int getLbd_lib_id() {
        return lbd_lib_id;
    }

    public String getLbd_tipo() {
        return lbd_tipo;
    }

    public int getLbd_moneda() {
        return lbd_moneda;
    }

    public String getLbd_descripcion() {
        return lbd_descripcion;
    }

    public double getLbd_activo() {
        return lbd_activo;
    }

    public double getLbd_pasivo() {
        return lbd_pasivo;
    }

    public String getLbd_observacion() {
        return lbd_observacion;
    }

    public int getLbd_referencia() {
        return lbd_referencia;
    }
}
