/*
 * Starts FormNuevobalance through its own main and finds it among the open windows. Every Swing
 * access and click runs on the event thread, while the test thread waits for dialogs and answers
 * them with responder. The database is prepared and checked through sql on a separate auto-commit
 * connection, so the test reads what the form committed and not its open transaction. Each test
 * begins with empty tables plus header 41, so the form proposes 42. The form reference is static
 * so that responder, a static helper, can exclude the form window.
 */
package formularios.Balance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import jdbc.CadConexion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The dialog's jobs, started through its own main against the real database, under Xvfb.
 */
public class FormNuevobalanceTest {

    /**
     * Both test classes truncate this list in one statement; a table the balance reads but that is
     * missing here would keep rows between tests.
     */
    public static final String TABLAS = "listadobalances_detalle, listadobalances, gastoxingreso_balance, otros_ingresos, tip_ingreso, gasto, "
            + "tip_gasto, moneda, flujo_caja_cierre_det, flujo_caja_cierre_cab, pagare, creditos_perdidos, gastos_judiciales, senha_vehiculo, caja_ahorro";

    /** Runs the statements; returns the first column of the last one's rows, one line each. */
    public static String sql(String... sentencias) throws Exception {
        StringBuilder filas = new StringBuilder();
        // Auto-commit is on by default here, so each statement is committed and visible to the
        // form's own connection right away.
        try (Connection con = DriverManager.getConnection(CadConexion.URL, CadConexion.USUARIO, CadConexion.CLAVE);
                Statement st = con.createStatement()) {
            for (String s : sentencias) {
                if (st.execute(s)) {
                    // Resetting on every query means the rows returned belong to the last
                    // statement that produced a result set; later updates do not clear them.
                    filas.setLength(0);
                    ResultSet rs = st.getResultSet();
                    while (rs.next()) {
                        filas.append(rs.getString(1)).append('\n');
                    }
                }
            }
        }
        return filas.toString();
    }

    /** Polls until the value is there, for at most ten seconds. */
    static <T> T esperar(Supplier<T> valor) throws Exception {
        // 100 tries 100 ms apart give the ten-second limit.
        for (int i = 0; i < 100; i++) {
            T v = valor.get();
            // Treating Boolean.FALSE like null lets a supplier return a condition instead of a
            // value.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for a showing window that matches. */
    static Window abierto(Predicate<Window> cual) throws Exception {
        // isShowing skips windows that getWindows still lists after they were hidden or disposed.
        return esperar(() -> Stream.of(Window.getWindows()).filter(w -> w.isShowing() && cual.test(w)).findFirst().orElse(null));
    }

    static List<Component> componentes(Container c) {
        List<Component> lista = new ArrayList<>();
        for (Component h : c.getComponents()) {
            lista.add(h);
            // Recursion reaches components nested inside the root and layered panes, where a
            // JOptionPane sits.
            if (h instanceof Container k) {
                lista.addAll(componentes(k));
            }
        }
        return lista;
    }

    /**
     * Waits for a dialog over the form, presses its button with that text (the first button when
     * null) and returns its JOptionPane message, null when it has none.
     */
    static String responder(String boton) throws Exception {
        // Excluding the form makes this pick the first other showing dialog, such as a
        // confirmation or a message.
        JDialog d = (JDialog) abierto(w -> w instanceof JDialog && w != form);
        // A one-element array lets the event-thread lambda hand the message back to the test
        // thread.
        String[] mensaje = {null};
        SwingUtilities.invokeAndWait(() -> {
            List<Component> hijos = componentes(d);
            hijos.stream().filter(c -> c instanceof JOptionPane).forEach(c -> mensaje[0] = "" + ((JOptionPane) c).getMessage());
            // Only the first matching button in component order is clicked; a null label therefore
            // means whichever button comes first.
            hijos.stream().filter(c -> c instanceof JButton b && (boton == null || boton.equals(b.getText())))
                    .findFirst().ifPresent(c -> ((JButton) c).doClick());
        });
        // Waiting until the dialog closes keeps the next responder call from finding the same
        // dialog again.
        esperar(() -> !d.isShowing());
        return mensaje[0];
    }

    /** Presses a key on the component, as its key listeners receive it. */
    static void tecla(JComponent c, int codigo) {
        // invokeLater, not invokeAndWait: a listener may open a modal dialog, and the test thread
        // must stay free to answer it.
        SwingUtilities.invokeLater(() -> {
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED);
            // Listeners are called directly, so the key works whether or not the component has
            // focus.
            for (KeyListener l : c.getKeyListeners()) {
                l.keyPressed(e);
            }
        });
    }

    static FormNuevobalance form;

    @BeforeEach
    void abrir() throws Exception {
        sql("TRUNCATE " + TABLAS + " RESTART IDENTITY", "INSERT INTO listadobalances VALUES (41, current_date, 1, 1, 2025, 0, 0)");
        // The form fills the id after it appears, so the setup waits until the field reads 42, one
        // past the seeded 41.
        FormNuevobalance.main(new String[0]);
        form = (FormNuevobalance) abierto(w -> w instanceof FormNuevobalance);
        esperar(() -> "42".equals(FormNuevobalance.txtLib_id.getText()));
    }

    @AfterEach
    void cerrar() throws Exception {
        // Dispose runs on the event thread because the form is a Swing window.
        SwingUtilities.invokeAndWait(() -> form.dispose());
    }

    @Test
    void abrirProponeElCodigoSiguiente() throws Exception {
        assertEquals("42", FormNuevobalance.txtLib_id.getText());
        assertEquals("", FormNuevobalance.txtLib_observacion.getText());
    }

    @Test
    void guardarConfirmadoEscribeCabeceraYDetalles() throws Exception {
        // The inserts omit the _borrado and gj_estado columns, so the expected lines assume those
        // columns default to 0.
        sql("INSERT INTO moneda (doven) VALUES (7000), (7500)",
                "INSERT INTO flujo_caja_cierre_cab (fc_fechabd, fc_total_chapags, fc_total_chapaus) VALUES (now(), 500000, 100)",
                "INSERT INTO flujo_caja_cierre_det (fd_id_cierre, fd_tipo, fd_nombre, fd_montogs, fd_monto_us) VALUES "
                + "(1, 0, 'c', 100000, 10), (1, 0, 'c', 50000, 5), (1, 1, 'BANCO', 200000, 0), (1, 1, 'BANCO US', 0, 30)",
                "INSERT INTO pagare (pa_cierre, pa_moneda, pa_saldo) VALUES (7, 1, 300000)",
                "INSERT INTO creditos_perdidos (cp_moneda, cp_deuda) VALUES (2, 40)",
                "INSERT INTO gastos_judiciales (gj_moneda, gj_monto) VALUES (1, 60000)",
                "INSERT INTO senha_vehiculo (sv_moneda, sv_monto) VALUES (1, 80000)",
                "INSERT INTO caja_ahorro (ca_moneda, ca_saldo) VALUES (2, 90)",
                "INSERT INTO tip_ingreso (ti_descripcion) VALUES ('ALQUILER'), ('VARIOS')",
                "INSERT INTO tip_gasto (tg_descripcion) VALUES ('MANTENIMIENTO'), ('OTROS')",
                "INSERT INTO gastoxingreso_balance (gib_ingreso, gib_gasto, gib_detalle, gib_tipo, gib_borrado) VALUES "
                + "(1, 1, 'ALQUILERES', 1, 0), (2, 2, 'VARIOS', 0, 0), (1, 1, 'BORRADO', 1, 1)",
                "INSERT INTO otros_ingresos (oi_tipo, oi_moneda, oi_monto, oi_fecha) VALUES (1, 2, 100, current_date), (2, 1, 5000, current_date)",
                "INSERT INTO gasto (g_tipgasto, g_moneda, g_monto, g_fecha) VALUES (1, 1, 250000, to_char(current_date, 'DD/MM/YYYY'))");
        // The user id 7 given here is expected back as lib_usuariocarga; a null UsuarioVO is
        // passed.
        form.Login(7, true, null);
        SwingUtilities.invokeAndWait(() -> {
            // Month index 2 in the zero-based chooser is stored as lib_mes 3.
            componentes(form).stream().filter(c -> c instanceof JMonthChooser).forEach(c -> ((JMonthChooser) c).setMonth(2));
            componentes(form).stream().filter(c -> c instanceof JYearChooser).forEach(c -> ((JYearChooser) c).setYear(2024));
        });
        // The click goes through invokeLater because it opens a modal confirmation that the test
        // thread must answer.
        SwingUtilities.invokeLater(() -> FormNuevobalance.btnGuardar.doClick());
        // The confirmation has no JOptionPane message, so null is expected; the next dialog shows
        // OPERACION CONFIRMADA.
        assertNull(responder("SI"));
        assertEquals("OPERACION CONFIRMADA", responder(null));

        // Exactly one header above 41 is expected, dated today and written with the chosen month
        // and year.
        assertEquals("42|t|7|3|2024|0|0\n", sql("SELECT concat_ws('|', lib_id, lib_fechacarga = current_date, lib_usuariocarga, lib_mes, lib_ano, "
                + "lib_estado, lib_borrado) FROM listadobalances WHERE lib_id > 41"));
        // CAJA CHICA is 100000+50000 in gs and 10+5 in us. CAJA CHAPA comes from the header
        // totals, on the pasivo side with referencia 1. ALQUILERES is 100 × 7500 minus 250000,
        // giving 500000. The BORRADO pairing yields no line, and ordering by lbd_id checks the
        // write order.
        assertEquals("""
                FLUJO DE CAJA|1|CAJA CHICA|150000|0|0
                FLUJO DE CAJA|2|CAJA CHICA|15|0|0
                FLUJO DE CAJA|1|BANCO|200000|0|0
                FLUJO DE CAJA|2|BANCO US|30|0|0
                FLUJO DE CAJA|1|CAJA CHAPA|0|500000|1
                FLUJO DE CAJA|2|CAJA CHAPA|0|100|1
                PAGARE|1|PAGARE 2019 - 2020 - 2021 - 2022 - 2023|300000|0|7
                CreditosPerdidos|2|CREDITO PERDIDO A RECUPERAR DOLARES.|40|0|0
                GastoJudiciales|1|GASTO JUDICIALES PENDIENTE A RESOLVER.|60000|0|0
                SENHA VEHICULO|1|SEÑA DE VEHICULO POR MONTO FIJO.|0|80000|0
                CAJA DE AHORRO|2|CAJA DE AHORRO TIPO SEÑA.|0|90|0
                GASTOS X OTROS INGRESOS|1|ALQUILERES|500000|0|0
                GASTOS X OTROS INGRESOS|1|VARIOS|0|5000|0
                """, sql("SELECT concat_ws('|', lbd_tipo, lbd_moneda, lbd_descripcion, lbd_activo::float8, lbd_pasivo::float8, lbd_referencia) "
                        + "FROM listadobalances_detalle WHERE lbd_lib_id = 42 ORDER BY lbd_id"));
    }

    @Test
    void teclasLlevanAlGuardarYElNoNoEscribeNada() throws Exception {
        // F5 on the observation field and Enter on the save button each open the confirmation;
        // answering NO must leave only the seeded header.
        tecla(FormNuevobalance.txtLib_observacion, KeyEvent.VK_F5);
        assertNull(responder("NO"));
        tecla(FormNuevobalance.btnGuardar, KeyEvent.VK_ENTER);
        assertNull(responder("NO"));
        assertEquals("1\n", sql("SELECT count(*) FROM listadobalances"));
    }

    @Test
    void guardarQueFallaDeshaceLaCabeceraYMuestraElError() throws Exception {
        // Renaming the detail table makes the first line's insert fail after the header was
        // written. Only header 41 left afterwards shows the header was undone too.
        sql("ALTER TABLE listadobalances_detalle RENAME TO listadobalances_detalle_fuera");
        try {
            SwingUtilities.invokeLater(() -> FormNuevobalance.btnGuardar.doClick());
            responder("SI");
            assertTrue(responder(null).contains("listadobalances_detalle"));
        } finally {
            // The finally restores the table even when an assertion fails, so later tests still
            // find it.
            sql("ALTER TABLE listadobalances_detalle_fuera RENAME TO listadobalances_detalle");
        }
        assertEquals("41\n", sql("SELECT lib_id FROM listadobalances"));
    }

    @Test
    void cancelarReiniciaYSalirCierra() throws Exception {
        // Storing 42 beforehand makes the reset that F8 triggers propose 43 and clear the
        // observation; F11 then closes the form.
        sql("INSERT INTO listadobalances VALUES (42, current_date, 1, 1, 2025, 0, 0)");
        SwingUtilities.invokeAndWait(() -> FormNuevobalance.txtLib_observacion.setText("x"));
        tecla(FormNuevobalance.txtLib_observacion, KeyEvent.VK_F8);
        esperar(() -> "43".equals(FormNuevobalance.txtLib_id.getText()));
        assertEquals("", FormNuevobalance.txtLib_observacion.getText());
        tecla(FormNuevobalance.txtLib_observacion, KeyEvent.VK_F11);
        esperar(() -> !form.isShowing());
        assertFalse(form.isShowing());
    }
}
