/*
 * Checks the balance queries directly against the database. Each test starts from emptied tables,
 * inserts rows through FormNuevobalanceTest.sql (its own auto-commit connection), and then calls a
 * DAO on CadConexion's connection. Results are flattened by filas into one string, so both values
 * and row order are compared. Some rows are deleted or lie outside a date range, and the expected
 * strings show that those are excluded.
 */
package MelteRel;

import static formularios.Balance.FormNuevobalanceTest.TABLAS;
import static formularios.Balance.FormNuevobalanceTest.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import jdbc.CadConexion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the queries that a balance is built from, on the real database.
 */
class ReglasBalanceTest {

    Connection con;

    /** The maps' values under the given keys, "|" between values and ";" between rows. */
    static String filas(List<Map<String, Object>> lista, String... claves) {
        // "" + m.get(c) prints a missing key as null and a double like 150.0, which the expected
        // strings rely on.
        return lista.stream().map(m -> Stream.of(claves).map(c -> "" + m.get(c)).collect(Collectors.joining("|")))
                .collect(Collectors.joining(";"));
    }

    @BeforeEach
    void conectar() throws Exception {
        // RESTART IDENTITY restarts generated ids at 1 each test, which flujoDeCajaYCierres
        // depends on when it names cierre 3.
        sql("TRUNCATE " + TABLAS + " RESTART IDENTITY");
        CadConexion.conectar();
        con = CadConexion.getConn();
    }

    @AfterEach
    void cerrar() throws Exception {
        // Closing resets the static connection so the next test's conectar starts fresh.
        CadConexion.close();
    }

    @Test
    void flujoDeCajaYCierres() throws Exception {
        sql("INSERT INTO flujo_caja_cierre_cab (fc_fechabd) VALUES (now() - interval '2 months'), (now() + interval '1 month')");
        // The two headers dated two months back and one month ahead must both be ignored, giving
        // 0.
        assertEquals(0, DAOFlujoCajaBalance.ultimoCod(con));
        // Ids 3 and 4 get now() and the first instant of the current month; the expected answer is
        // 3.
        sql("INSERT INTO flujo_caja_cierre_cab (fc_fechabd) VALUES (now()), (date_trunc('month', now()))",
                "INSERT INTO flujo_caja_cierre_det (fd_id_cierre, fd_tipo, fd_nombre, fd_montogs, fd_monto_us) VALUES "
                + "(3, 0, 'c', 100, 1), (3, 0, 'c', 50, 2), (3, 1, 'BANCO', 200, 0), (3, 1, 'NEGATIVO', -5, -5)");
        assertEquals(3, DAOFlujoCajaBalance.ultimoCod(con));
        // Tipo 0 rows merge into CAJA CHICA per moneda (gs 100+50 is 150 in moneda 1, us 1+2 is 3
        // in moneda 2). Tipo 1 rows give a line per name, and BANCO's zero us amount and the
        // negative row leave no line.
        assertEquals("CAJA CHICA|150.0|1;CAJA CHICA|3.0|2;BANCO|200.0|1",
                filas(DAOFlujoCajaBalance.getflujocaja(con, 3), "descripcion", "total", "moneda"));
        // For a cierre with no rows, CAJA CHICA still appears in both monedas with 0.0, while
        // getChapa returns nothing.
        assertEquals("CAJA CHICA|0.0|1;CAJA CHICA|0.0|2", filas(DAOFlujoCajaBalance.getflujocaja(con, 99), "descripcion", "total", "moneda"));
        assertEquals("", filas(DAOFlujoCajaBalance.getChapa(con, 99), "total"));
    }

    @Test
    void gastosXotrosIngresosConvierteMoneda2AlUltimoCambio() throws Exception {
        sql("INSERT INTO moneda (doven) VALUES (7000), (7500)",
                "INSERT INTO tip_ingreso (ti_descripcion) VALUES ('ALQUILER')",
                "INSERT INTO tip_gasto (tg_descripcion) VALUES ('MANTENIMIENTO')",
                "INSERT INTO otros_ingresos (oi_tipo, oi_moneda, oi_monto, oi_fecha, oi_borrado) VALUES (1, 2, 100, current_date, 0), "
                + "(1, 1, 1000, current_date, 0), (1, 1, 99999, current_date, 1), (1, 1, 99999, current_date + 1, 0)",
                "INSERT INTO gasto (g_tipgasto, g_moneda, g_monto, g_fecha, g_borrado) VALUES (1, 2, 10, to_char(current_date, 'DD/MM/YYYY'), 0), "
                + "(1, 1, 250000, '01/01/2020', 0), (1, 1, 99999, '01/01/2020', 1), (1, 1, 99999, to_char(current_date + 1, 'DD/MM/YYYY'), 0)");
        // Moneda 2 is taken at 7500, the last rate. Ingresos: 100 × 7500 + 1000 is 751000. Gastos:
        // 10 × 7500 + 250000 from 2020 is 325000. Deleted and tomorrow-dated rows are excluded in
        // both.
        assertEquals("0|751000.0;1|325000.0", filas(DAOGastosxOtrosIngresosBalance.getGastosXotrosIngresos(con, 1, 1), "tipo", "total"));
    }

    @Test
    void saldosPorMonedaSinBorrados() throws Exception {
        // Each table gets a deleted row of 999 so that any leak of deleted data would show in the
        // totals.
        sql("INSERT INTO pagare (pa_cierre, pa_moneda, pa_saldo, pa_borrado) VALUES (7, 1, 100, 0), (7, 1, 50, 0), (7, 2, 5, 0), (8, 1, 10, 0), "
                + "(7, 1, 999, 1), (7, 1, 0, 0)",
                "INSERT INTO creditos_perdidos (cp_moneda, cp_deuda, cp_borrado) VALUES (1, 100, 0), (1, 20, 0), (2, 3, 0), (1, 999, 1)",
                "INSERT INTO gastos_judiciales (gj_moneda, gj_monto, gj_estado, gj_borrado) VALUES (1, 100, 0, 0), (2, 4, 0, 0), (1, 999, 1, 0), "
                + "(1, 999, 0, 1)",
                "INSERT INTO senha_vehiculo (sv_moneda, sv_monto, sv_borrado) VALUES (1, 100, 0), (1, 1, 0), (2, 6, 0), (2, 999, 1)",
                "INSERT INTO caja_ahorro (ca_moneda, ca_saldo, ca_borrado) VALUES (2, 7, 0), (2, 1, 0), (1, 100, 0), (1, 999, 1)");
        assertEquals("7|150.0|1;7|5.0|2;8|10.0|1", filas(DAOPagareBalance.getPagare(con), "cierre", "total_saldo", "moneda"));
        assertEquals("120.0|1;3.0|2", filas(DAOCreditosPerdidosBalance.getCreditosPerdido(con), "total_deuda", "moneda"));
        // The estado-1 row and the deleted row are both dropped, leaving 100 in moneda 1.
        assertEquals("100.0|1;4.0|2", filas(DAOGastoJudicialesBalance.getGastoJudiciales(con), "total", "moneda"));
        assertEquals("101.0|1;6.0|2", filas(DAOSenhaVehiculoBalance.getSenhaVehiculo(con), "total", "moneda"));
        assertEquals("100.0|1;8.0|2", filas(DAOCajaAhorroBalance.getCajaAhorro(con), "total", "moneda"));
    }
}
