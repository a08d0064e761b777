/*
 * Reads cash-closing figures from flujo_caja_cierre_det and flujo_caja_cierre_cab over a
 * caller-supplied connection, which is used but never closed here. Results are lists of maps keyed
 * descripcion, total and moneda, where moneda 1 marks the gs columns and 2 the us columns.
 * ultimoCod returns an fc_id, the same key getChapa filters on as id_cierre.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOFlujoCajaBalance {

    /**
     * The first two branches are aggregates without GROUP BY, so each yields one CAJA CHICA row
     * even with no tipo 0 detail; a NULL SUM is read by getDouble as 0. The last two list each
     * tipo 1 detail separately, keeping positive amounts only. Example: tipo 0 rows of 5000 and
     * 3000 gs plus tipo 1 row X with 0 gs and 2 us give CAJA CHICA 8000 moneda 1, CAJA CHICA us
     * sum moneda 2, and X 2 moneda 2.
     */
    public static List<Map<String, Object>> getflujocaja(Connection con,int id_cierre	) throws Exception {
        String consulta =
            "SELECT 'CAJA CHICA' AS descripcion, SUM(fd_montogs) AS monto, 1 as moneda FROM flujo_caja_cierre_det WHERE fd_tipo = 0 AND fd_id_cierre = ? "
            + "UNION ALL "
            + "SELECT 'CAJA CHICA', SUM(fd_monto_us) AS monto, 2 as moneda FROM flujo_caja_cierre_det WHERE fd_tipo = 0 AND fd_id_cierre = ? "
            + "UNION ALL "
            + "SELECT fd_nombre, fd_montogs AS monto, 1 as moneda FROM flujo_caja_cierre_det WHERE fd_montogs > 0 AND fd_tipo = 1 AND fd_id_cierre = ? "
            + "UNION ALL "
            + "SELECT fd_nombre, fd_monto_us AS monto, 2 as moneda FROM flujo_caja_cierre_det WHERE fd_monto_us > 0 AND fd_tipo = 1 AND fd_id_cierre = ?";
        List<Map<String, Object>> resultList = new ArrayList<>();
        try (
             PreparedStatement ps = con.prepareStatement(consulta);) {
                // All four placeholders take the same closing id, one per UNION ALL branch.
                ps.setInt(1, id_cierre);
                ps.setInt(2,id_cierre);
                ps.setInt(3,id_cierre);
                ps.setInt(4,id_cierre);
            try (ResultSet rs = ps.executeQuery()){
                while (rs.next()) {
                    Map<String, Object> result = new HashMap<>();

                    String descripcion = rs.getString("descripcion");
                    double total = rs.getDouble("monto");
                    int moneda = rs.getInt("moneda");
                    // Guardar resultado en el mapa
                    result.put("descripcion", descripcion);
                    result.put("total", total);
                    result.put("moneda", moneda);
                    resultList.add(result);

                }
            }
        }

        return resultList;

    }

    /**
     * Returns the fc_id with the latest fc_fechabd in the current month and year of the database
     * clock, or 0 if none; LIMIT 1 makes the loop run at most once.
     */
    public static int ultimoCod(Connection con) throws Exception {
        int ultimo = 0;
        String query = """
SELECT fc_id as codigo
FROM flujo_caja_cierre_cab
WHERE EXTRACT(MONTH FROM fc_fechabd) = EXTRACT(MONTH FROM CURRENT_DATE)
AND EXTRACT(YEAR FROM fc_fechabd) = EXTRACT(YEAR FROM CURRENT_DATE)
ORDER BY fc_fechabd DESC
LIMIT 1;""";

        try (PreparedStatement ps = con.prepareStatement(query);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                ultimo = rs.getInt("codigo");
            }
        }

        return ultimo;
    }
    /**
     * Returns the gs and us chapa totals of one header as two CAJA CHAPA rows; monto is readable
     * in both because a UNION takes column names from its first branch. An unknown id yields an
     * empty list.
     */
    public static List<Map<String, Object>> getChapa(Connection con,int id_cierre) throws Exception {
      String consulta = """
        SELECT fc_total_chapags AS monto,1 AS moneda
        FROM flujo_caja_cierre_cab
        WHERE fc_id = ?\s
        UNION ALL
        SELECT fc_total_chapaus AS total,2 AS moneda
        FROM flujo_caja_cierre_cab
        WHERE fc_id = ?;""";

        List<Map<String, Object>> resultList = new ArrayList<>();

        try (PreparedStatement ps = con.prepareStatement(consulta)) {
            ps.setInt(1, id_cierre);
            ps.setInt(2, id_cierre);

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Map<String, Object> result = new HashMap<>();

                    String descripcion = "CAJA CHAPA";
                    double total = rs.getDouble("monto");
                    int moneda = rs.getInt("moneda");

                    // Guardar resultado en el mapa
                    result.put("descripcion", descripcion);
                    result.put("total", total);
                    result.put("moneda", moneda);

                    resultList.add(result);
                }
            }
        }

        return resultList;
    }

}
