/*
 * Adds up judicial expenses per moneda, counting only rows with gj_borrado 0 and gj_estado 0, in
 * one grouped query on the caller's connection. In the test, an estado-1 row of 999 and a deleted
 * row of 999 are both dropped. That leaves 100.0 for moneda 1 and 4.0 for moneda 2.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOGastoJudicialesBalance {

    /**
     * Returns one map per moneda with keys total (double) and moneda: the judicial expenses still
     * pending (gj_estado 0) and not marked deleted.
     */
    public static List<Map<String, Object>> getGastoJudiciales(Connection con) throws Exception {
        String consulta = """
            SELECT gj_moneda AS moneda, SUM(gj_monto) AS total
            FROM gastos_judiciales
            WHERE gj_borrado = 0
            AND gj_estado = 0
            GROUP BY gj_moneda
            ORDER BY gj_moneda;""";
        List<Map<String, Object>> resultList = new ArrayList<>();
        try (PreparedStatement ps = con.prepareStatement(consulta);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                Map<String, Object> result = new HashMap<>();
                result.put("total", rs.getDouble("total"));
                result.put("moneda", rs.getInt("moneda"));
                resultList.add(result);
            }
        }
        return resultList;
    }
}
