package formularios.Balance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import jdbc.CadConexion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The dialog's jobs, started through its own main against the real database, under Xvfb.
 */
class FormNuevobalanceTest {

    static final String TABLAS = "listadobalances_detalle, listadobalances, gastoxingreso_balance, otros_ingresos, tip_ingreso, gasto, "
            + "tip_gasto, moneda, flujo_caja_cierre_det, flujo_caja_cierre_cab, pagare, creditos_perdidos, gastos_judiciales, senha_vehiculo, caja_ahorro";

    static void sql(String... sentencias) throws Exception {
        try (Connection con = DriverManager.getConnection(CadConexion.URL, CadConexion.USUARIO, CadConexion.CLAVE);
                Statement st = con.createStatement()) {
            for (String s : sentencias) {
                st.execute(s);
            }
        }
    }

    /** Polls until the value is there, for at most ten seconds. */
    static <T> T esperar(Supplier<T> valor) throws Exception {
        for (int i = 0; i < 100; i++) {
            T v = valor.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    static FormNuevobalance form;

    @BeforeEach
    void abrir() throws Exception {
        sql("TRUNCATE " + TABLAS + " RESTART IDENTITY");
        sql("INSERT INTO listadobalances VALUES (41, current_date, 1, 1, 2025, 0, 0)");
        FormNuevobalance.main(new String[0]);
        form = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FormNuevobalance f && f.isShowing()) {
                    return f;
                }
            }
            return null;
        });
    }

    @AfterEach
    void cerrar() throws Exception {
        SwingUtilities.invokeAndWait(() -> form.dispose());
    }

    @Test
    void abrirProponeElCodigoSiguiente() throws Exception {
        esperar(() -> "42".equals(FormNuevobalance.txtLib_id.getText()));
        assertEquals("", FormNuevobalance.txtLib_observacion.getText());
    }
}
