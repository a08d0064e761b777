/*
 * Totals the debt of lost credits per moneda with one grouped query on the caller's connection,
 * leaving out rows whose cp_borrado is not 0. Each grouped row is copied into a map. In the test,
 * moneda 1 debts 100 and 20 give 120.0, while the deleted 999 is ignored.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOCreditosPerdidosBalance {

    /**
     * Returns one map per moneda with keys total_deuda (double) and moneda: the debt of the lost
     * credits not marked deleted.
     */
    public static List<Map<String, Object>> getCreditosPerdido(Connection con) throws Exception {
        String consulta = """
            SELECT cp_moneda AS moneda, SUM(cp_deuda) AS total_deuda
            FROM creditos_perdidos
            WHERE cp_borrado = 0
            GROUP BY cp_moneda
            ORDER BY cp_moneda;""";
        List<Map<String, Object>> resultList = new ArrayList<>();
        try (PreparedStatement ps = con.prepareStatement(consulta);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                Map<String, Object> result = new HashMap<>();
                // getDouble returns 0.0 when SUM is NULL, which happens if every cp_deuda in the
                // group is NULL.
                result.put("total_deuda", rs.getDouble("total_deuda"));
                result.put("moneda", rs.getInt("moneda"));
                resultList.add(result);
            }
        }
        return resultList;
    }
}
