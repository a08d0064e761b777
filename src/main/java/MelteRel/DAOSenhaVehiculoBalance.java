/*
 * Sums vehicle deposits per moneda in one grouped query on the caller's connection, ignoring rows
 * whose sv_borrado is not 0. Each result row is copied into a map keyed total and moneda. The test
 * expects 100 and 1 in moneda 1 to give 101.0, and a deleted 999 to leave moneda 2 at 6.0.
 */
package MelteRel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOSenhaVehiculoBalance {

    /**
     * Returns one map per moneda with keys total (double) and moneda: the vehicle deposits not
     * marked deleted.
     */
    public static List<Map<String, Object>> getSenhaVehiculo(Connection con) throws Exception {
        String consulta = """
            SELECT sv_moneda AS moneda, SUM(sv_monto) AS total
            FROM senha_vehiculo
            WHERE sv_borrado = 0
            GROUP BY sv_moneda
            ORDER BY sv_moneda;""";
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
