/*
 * Stores balance calculations. max reads the highest header id through the static DB helper, which
 * opens and closes its own connection. insert and insertaDetalle write the header and its lines on
 * a Connection the caller passes in, and never commit, roll back or close it. The caller therefore
 * decides whether the header and all its lines land as one unit. The form test renames the detail
 * table to make a line fail, and expects the header row to be gone afterwards.
 */
package Controler;

import Model.ListadobalancesVO;
import Model.Listadobalances_detalleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOListadobalances {

    /**
     * Returns the highest lib_id of listadobalances, 0 when the table is empty. On any failure it
     * shows a dialog and returns 0.
     */
    public static int max() {
        int max = 0;
        try {
            DB.conecta();
            // coalesce turns the NULL that max gives on an empty table into 0, so the row always
            // exists and getInt reads a real number.
            DB.executeSQLQuery("select coalesce(max(lib_id), 0) as maximo from listadobalances");
            if (DB.resultset.next()) {
                max = DB.resultset.getInt("maximo");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar listadobalances !!! " + e);
        } finally {
            // desconecta runs on success and on failure, and it also sets DB.resultset to null, so
            // the value must be copied out before this point.
            DB.desconecta();
        }
        return max;
    }

    /**
     * Writes the header on the given connection, inside the caller's transaction.
     */
    public static void insert(Connection con, ListadobalancesVO listadobalances) throws Exception {
        String sql = "insert into listadobalances (lib_id, lib_fechacarga, lib_usuariocarga, lib_mes, lib_ano, lib_estado, lib_borrado) values (?, ?, ?, ?, ?, ?, ?)";
        // try-with-resources closes only the statement; the connection stays open for the caller's
        // further writes and its commit or rollback.
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, listadobalances.getLib_id());
            ps.setDate(2, listadobalances.getLib_fechacarga());
            ps.setInt(3, listadobalances.getLib_usuariocarga());
            ps.setInt(4, listadobalances.getLib_mes());
            ps.setInt(5, listadobalances.getLib_ano());
            ps.setInt(6, listadobalances.getLib_estado());
            ps.setInt(7, listadobalances.getLib_borrado());
            // With auto-commit off on the caller's connection, the row stays uncommitted until the
            // caller commits, and a rollback removes it.
            ps.executeUpdate();
        }
    }

    /**
     * Writes one detail line on the given connection, inside the caller's transaction.
     */
    public static void insertaDetalle(Connection con, Listadobalances_detalleVO detalle) throws Exception {
        // Placeholder positions follow this column list, so a column added here needs a matching
        // setter at the same index below.
        String sql = "insert into listadobalances_detalle (lbd_lib_id, lbd_tipo, lbd_moneda, lbd_descripcion, lbd_activo, lbd_pasivo, lbd_observacion, lbd_referencia) values (?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, detalle.getLbd_lib_id());
            ps.setString(2, detalle.getLbd_tipo());
            ps.setInt(3, detalle.getLbd_moneda());
            ps.setString(4, detalle.getLbd_descripcion());
            ps.setDouble(5, detalle.getLbd_activo());
            ps.setDouble(6, detalle.getLbd_pasivo());
            ps.setString(7, detalle.getLbd_observacion());
            ps.setInt(8, detalle.getLbd_referencia());
            ps.executeUpdate();
        }
    }
}
