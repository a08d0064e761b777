/*
 * Sums the savings-account saldo per moneda in one grouped query on the caller's connection,
 * skipping rows whose ca_borrado is not 0. Each group becomes one map, and the list keeps the
 * query's moneda order. In the test, moneda 2 saldos 7 and 1 give 8.0, and a deleted row of 999
 * adds nothing.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOCajaAhorroBalance {

    /**
     * Returns one map per moneda with keys total (double) and moneda: the saldo of the savings
     * accounts not marked deleted.
     */
    public static List<Map<String, Object>> getCajaAhorro(Connection con) throws Exception {
        String consulta = """
            SELECT ca_moneda AS moneda, SUM(ca_saldo) AS total
            FROM caja_ahorro
            WHERE ca_borrado = 0
            GROUP BY ca_moneda
            ORDER BY ca_moneda;""";
        List<Map<String, Object>> resultList = new ArrayList<>();
        try (PreparedStatement ps = con.prepareStatement(consulta);
             ResultSet rs = ps.executeQuery()) {
            // A moneda whose rows are all deleted produces no group, so callers get no map for it
            // rather than a zero.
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
