/*
 * Reports the saldo still owed on pagarés, one map per pa_cierre and pa_moneda pair, from one
 * query on the caller's connection. Deleted rows and rows with zero or negative saldo are skipped.
 * In the test, cierre 7 moneda 1 rows of 100 and 50 give 150.0, and a zero-saldo row and a deleted
 * 999 add nothing.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOPagareBalance {

    /**
     * Returns one map per closing and moneda with keys cierre, total_saldo (double) and moneda: the
     * saldo still owed on the pagarés not marked deleted.
     */
    public static List<Map<String, Object>> getPagare(Connection con) throws Exception {
        String consulta = """
            SELECT pa_cierre AS cierre, pa_moneda AS moneda, SUM(pa_saldo) AS total_saldo
            FROM pagare
            WHERE pa_borrado = 0
            AND pa_saldo > 0
            GROUP BY pa_cierre, pa_moneda
            ORDER BY pa_cierre, pa_moneda;""";
        List<Map<String, Object>> resultList = new ArrayList<>();
        try (PreparedStatement ps = con.prepareStatement(consulta);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                Map<String, Object> result = new HashMap<>();
                // cierre is kept beside the total; the form test expects it back as the detail
                // line's lbd_referencia, 7 there.
                result.put("cierre", rs.getInt("cierre"));
                result.put("total_saldo", rs.getDouble("total_saldo"));
                result.put("moneda", rs.getInt("moneda"));
                resultList.add(result);
            }
        }
        return resultList;
    }
}
