/*
 * Loads every gastoxingreso_balance row whose gib_borrado is 0 into value objects through the
 * static DB helper, whose connection and result set are shared state. The method must call
 * DB.conecta before DB.executeSQLQuery, then read DB.resultset, and it disconnects in every case.
 */
package Controler;

import Model.Gastoxingreso_balanceVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOGastoxingreso_balance {

    public static List<Gastoxingreso_balanceVO> listar() {
        List<Gastoxingreso_balanceVO> lista = null;
        try {
            lista = new ArrayList<Gastoxingreso_balanceVO>();
            DB.conecta();
            // The literal 0 is concatenated into the text, so only rows not flagged as deleted are
            // read.
            String busca = "select gib_id, gib_gasto, gib_ingreso, gib_detalle, gib_sucursal, gib_moneda, gib_borrado, gib_sumasaldoanterior, gib_tipo from gastoxingreso_balance where  gib_borrado=" + 0 + "";
            DB.executeSQLQuery(busca);

            while (DB.resultset.next()) {
                Gastoxingreso_balanceVO gastoxingreso_balance = new Gastoxingreso_balanceVO();
                gastoxingreso_balance.setGib_id(DB.resultset.getInt("gib_id"));
                gastoxingreso_balance.setGib_gasto(DB.resultset.getInt("gib_gasto"));
                gastoxingreso_balance.setGib_ingreso(DB.resultset.getInt("gib_ingreso"));
                gastoxingreso_balance.setGib_detalle(DB.resultset.getString("gib_detalle"));
                gastoxingreso_balance.setGib_sucursal(DB.resultset.getInt("gib_sucursal"));
                gastoxingreso_balance.setGib_moneda(DB.resultset.getInt("gib_moneda"));
                gastoxingreso_balance.setGib_borrado(DB.resultset.getInt("gib_borrado"));
                gastoxingreso_balance.setGib_tipo(DB.resultset.getInt("gib_tipo"));
                gastoxingreso_balance.setGib_sumasaldoanterior(DB.resultset.getInt("gib_sumasaldoanterior"));

                lista.add(gastoxingreso_balance);

            }
        } catch (Exception e) {
            // Any failure, including a failed connection, is shown in a dialog and the caller gets
            // null rather than a partial list; no matching rows gives an empty list.
            JOptionPane.showMessageDialog(null, "Error al buscar gastoxingreso_balance !!! " + e);
            lista = null;
        } finally {
            DB.desconecta();
        }
        return lista;
    }

}
