package jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Connection for the DAOs that read outside a form's transaction. The rows of the last query stay
 * in resultset until desconecta.
 */
public class DB {

    private static Connection conn;
    public static ResultSet resultset;

    public static void conecta() throws SQLException {
        conn = DriverManager.getConnection(CadConexion.URL, CadConexion.USUARIO, CadConexion.CLAVE);
    }

    public static void executeSQLQuery(String sql) throws SQLException {
        resultset = conn.createStatement().executeQuery(sql);
    }

    public static void desconecta() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            System.out.println("Error al desconectar: " + e.getMessage());
        }
        conn = null;
        resultset = null;
    }
}
