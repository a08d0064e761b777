-- Tables that the balance form and its DAOs read and write.
-- *_borrado: 0 for a live row, any other value marks it deleted. moneda: 1 guaraníes, 2 dólares.

CREATE TABLE moneda (
    nro SERIAL PRIMARY KEY,
    doven NUMERIC(14, 2) NOT NULL -- rate of one moneda 2 unit in moneda 1
);

CREATE TABLE tip_ingreso (
    ti_codigo SERIAL PRIMARY KEY,
    ti_descripcion VARCHAR(100)
);

CREATE TABLE otros_ingresos (
    oi_id SERIAL PRIMARY KEY,
    oi_tipo INTEGER NOT NULL REFERENCES tip_ingreso (ti_codigo),
    oi_moneda INTEGER NOT NULL DEFAULT 1,
    oi_monto NUMERIC(14, 2) NOT NULL,
    oi_fecha DATE NOT NULL,
    oi_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE tip_gasto (
    tg_codigo SERIAL PRIMARY KEY,
    tg_descripcion VARCHAR(100)
);

CREATE TABLE gasto (
    g_id SERIAL PRIMARY KEY,
    g_tipgasto INTEGER NOT NULL REFERENCES tip_gasto (tg_codigo),
    g_moneda INTEGER NOT NULL DEFAULT 1,
    g_monto NUMERIC(14, 2) NOT NULL,
    g_fecha VARCHAR(10) NOT NULL, -- dd/MM/yyyy
    g_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE gastoxingreso_balance (
    gib_id SERIAL PRIMARY KEY,
    gib_gasto INTEGER NOT NULL REFERENCES tip_gasto (tg_codigo),
    gib_ingreso INTEGER NOT NULL REFERENCES tip_ingreso (ti_codigo),
    gib_detalle VARCHAR(200),
    gib_sucursal INTEGER NOT NULL DEFAULT 1,
    gib_moneda INTEGER NOT NULL DEFAULT 1,
    gib_borrado INTEGER NOT NULL DEFAULT 0,
    gib_sumasaldoanterior INTEGER NOT NULL DEFAULT 0,
    gib_tipo INTEGER NOT NULL DEFAULT 1 -- 1 activo, any other pasivo
);

CREATE TABLE flujo_caja_cierre_cab (
    fc_id SERIAL PRIMARY KEY,
    fc_fechabd TIMESTAMP NOT NULL DEFAULT now(),
    fc_total_chapags NUMERIC(14, 2) NOT NULL DEFAULT 0,
    fc_total_chapaus NUMERIC(14, 2) NOT NULL DEFAULT 0
);

CREATE TABLE flujo_caja_cierre_det (
    fd_id SERIAL PRIMARY KEY,
    fd_id_cierre INTEGER NOT NULL REFERENCES flujo_caja_cierre_cab (fc_id),
    fd_tipo INTEGER NOT NULL, -- 0 caja chica, 1 named line
    fd_nombre VARCHAR(100),
    fd_montogs NUMERIC(14, 2) NOT NULL DEFAULT 0,
    fd_monto_us NUMERIC(14, 2) NOT NULL DEFAULT 0
);

CREATE TABLE pagare (
    pa_id SERIAL PRIMARY KEY,
    pa_cierre INTEGER NOT NULL,
    pa_moneda INTEGER NOT NULL DEFAULT 1,
    pa_saldo NUMERIC(14, 2) NOT NULL, -- still owed
    pa_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE creditos_perdidos (
    cp_id SERIAL PRIMARY KEY,
    cp_moneda INTEGER NOT NULL DEFAULT 1,
    cp_deuda NUMERIC(14, 2) NOT NULL,
    cp_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE gastos_judiciales (
    gj_id SERIAL PRIMARY KEY,
    gj_moneda INTEGER NOT NULL DEFAULT 1,
    gj_monto NUMERIC(14, 2) NOT NULL,
    gj_estado INTEGER NOT NULL DEFAULT 0, -- 0 pending, 1 resolved
    gj_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE senha_vehiculo (
    sv_id SERIAL PRIMARY KEY,
    sv_moneda INTEGER NOT NULL DEFAULT 1,
    sv_monto NUMERIC(14, 2) NOT NULL,
    sv_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE caja_ahorro (
    ca_id SERIAL PRIMARY KEY,
    ca_moneda INTEGER NOT NULL DEFAULT 1,
    ca_saldo NUMERIC(14, 2) NOT NULL,
    ca_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE listadobalances (
    lib_id INTEGER PRIMARY KEY,
    lib_fechacarga DATE NOT NULL,
    lib_usuariocarga INTEGER NOT NULL,
    lib_mes INTEGER NOT NULL, -- 1 to 12
    lib_ano INTEGER NOT NULL,
    lib_estado INTEGER NOT NULL DEFAULT 0,
    lib_borrado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE listadobalances_detalle (
    lbd_id SERIAL PRIMARY KEY,
    lbd_lib_id INTEGER NOT NULL REFERENCES listadobalances (lib_id),
    lbd_tipo VARCHAR(50) NOT NULL,
    lbd_moneda INTEGER NOT NULL,
    lbd_descripcion VARCHAR(200),
    lbd_activo NUMERIC(14, 2) NOT NULL DEFAULT 0,
    lbd_pasivo NUMERIC(14, 2) NOT NULL DEFAULT 0,
    lbd_observacion VARCHAR(200),
    lbd_referencia INTEGER NOT NULL DEFAULT 0
);
