/*
 * Totals one income type from otros_ingresos and one expense type from gasto up to today,
 * converting currency-2 amounts with the latest exchange rate from moneda. getGastosXotrosIngresos
 * calls cotizacion first on the same connection and binds that rate into both query branches.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOGastosxOtrosIngresosBalance {

    /**
     * Each branch is an aggregate, so the list holds a tipo 0 income row and a tipo 1 expense row,
     * total 0 when SUM is NULL; moneda is 1 because amounts are already converted. Example: rate
     * 7000, incomes 100000 in moneda 1 and 10 in moneda 2 give 170000.
     */
    public static List<Map<String, Object>> getGastosXotrosIngresos(Connection con, int otrosingresos, int gasto) throws Exception {
        double cotizacion =cotizacion(con);
        String consulta = """
            SELECT 0 AS tipo,SUM(CASE WHEN oi_moneda = 2 THEN oi_monto * ? ELSE oi_monto END) AS total_monto
            FROM otros_ingresos\s
            JOIN tip_ingreso ON oi_tipo = ti_codigo
            WHERE oi_tipo = ?\s
            AND oi_fecha <= current_date
            AND oi_borrado = 0
            UNION ALL
            SELECT 1 AS tipo,SUM(CASE WHEN g_moneda = 2 THEN g_monto * ? ELSE g_monto END) AS total_monto
            FROM gasto
            LEFT JOIN tip_gasto ON tg_codigo = g_tipgasto
            WHERE g_borrado = 0
            AND TO_TIMESTAMP(g_fecha, 'dd/MM/yyyy') <= current_date
            AND g_tipgasto = ?;""";
        List<Map<String, Object>> resultList = new ArrayList<>();
        try (
             PreparedStatement ps = con.prepareStatement(consulta);) {
                // Parameters alternate rate then type id, for the income branch and then the
                // expense branch.
                ps.setDouble(1, cotizacion );
                ps.setInt(2,otrosingresos);
                ps.setDouble(3,cotizacion);
                ps.setInt(4,gasto);
                System.out.println("sql="+consulta);
            try (ResultSet rs = ps.executeQuery()){
                while (rs.next()) {
                    Map<String, Object> result = new HashMap<>();

                    int tipo = rs.getInt("tipo");

                    double total = rs.getDouble("total_monto");
                    int moneda = 1;
                    // Guardar resultado en el mapa
                    result.put("tipo", tipo);
                    result.put("total", total);
                    result.put("moneda", moneda);
                    resultList.add(result);

                }
            }
        }

        return resultList;

    }
    /**
     * Reads doven from the rows with the highest nro, keeping the last one read; an empty table
     * yields 0, which zeroes every currency-2 amount.
     */
    public static double cotizacion(Connection con) throws Exception {
        double ultimo = 0;
        String query = "select * from moneda where nro =(select max(nro) as numero from moneda ) order by nro;";

        try (PreparedStatement ps = con.prepareStatement(query);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                ultimo = rs.getDouble("doven");
            }
        }

        return ultimo;
    }


}
