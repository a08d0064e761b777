/*
 * Keeps one static connection for a form's unit of work, shared by every caller of these methods.
 * The expected order is conectar, optionally autocommit(false), work on getConn, commit or
 * rollback, then close. autocommit, getConn and commit need conectar first. rollback and close do
 * nothing when no connection is open.
 */
package jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection settings of the program, and the connection that a form opens for one unit of work.
 */
public class CadConexion {

    public static final String URL = "jdbc:postgresql://localhost:5432/erp";
    public static final String USUARIO = "erp";
    public static final String CLAVE = "erp";

    /**
     * Shared by every caller in the JVM, so two units of work at once would use the same
     * connection and transaction.
     */
    private static Connection conn;

    public static void conectar() throws SQLException {
        conn = DriverManager.getConnection(URL, USUARIO, CLAVE);
    }

    public static void autocommit(boolean valor) throws SQLException {
        conn.setAutoCommit(valor);
    }

    public static Connection getConn() {
        return conn;
    }

    public static void commit() throws SQLException {
        conn.commit();
    }

    public static void rollback() throws SQLException {
        if (conn != null) {
            conn.rollback();
        }
    }

    public static void close() throws SQLException {
        if (conn != null) {
            conn.close();
            // Clearing the reference makes a second close or a later rollback a no-op and makes
            // getConn return null.
            conn = null;
        }
    }
}
