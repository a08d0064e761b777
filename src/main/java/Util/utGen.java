package Util;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;

/**
 * Clase util generales
 */
public class utGen {

    public Date fechaActual() {
        return Date.valueOf(LocalDate.now());
    }

    /**
     * The amount with '.' between thousands and ',' before decimals, e.g. 750000 gives "750.000".
     */
    public String cambDecimal(double monto) {
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setGroupingSeparator('.');
        simbolos.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.##", simbolos).format(monto);
    }
}
