// Stand-in for the portal back end that the app calls (the REST paths of api/ApiInterface.kt) and
// for its socket.io endpoint (`subscribe` with a token, `deviceStatus` events), for running and
// testing the app here. All state is in memory, seeded from seed.json; /control/... calls let a
// tester play the outside world (raise an alarm, change a gate, take a device on/offline, expire
// tokens). Start: `node server.js` (or `npm start`); env PORT (default 8099), TOKEN_TTL seconds
// (default 3600). Listens on 127.0.0.1 only.
'use strict';
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const PORT = Number(process.env.PORT) || 8099;
const TOKEN_TTL = Number(process.env.TOKEN_TTL) || 3600;
const SECRET = crypto.randomBytes(32);
const GATE_STATES = ['no_alarm', 'alarm', 'wait_for_repeat', 'restored', 'disconnected'];

// ---- state ---------------------------------------------------------------------------------
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const { users } = seed;
const devices = new Map(seed.devices.map((d) => [d.id, d]));
const pending = seed.alarms.map((a) => ({ ...a, alarmTime: new Date(Date.now() - a.startedSecondsAgo * 1000) }));
let nextNotfId = Math.max(100, ...pending.map((a) => a.notfId)) + 1;
const handled = [];           // replied alarms, with who replied and how
const registrations = {};     // email -> { uuid -> register body + time }
const passwordRequests = [];  // { email, knownUser, time }
const remoteAuth = new Map(); // "email|serial" -> { username, rememberMe, access_token, refresh_token }
const accessTokens = new Map();  // jti -> email (only listed tokens are valid)
const refreshTokens = new Map(); // refresh token -> email

// ---- helpers -------------------------------------------------------------------------------
// The app's Gson date format is yyyy-MM-dd'T'HH:mm:ssZ, e.g. 2026-12-18T10:00:00+0000.
const fmtDate = (d) => d.toISOString().slice(0, 19) + '+0000';
const b64url = (obj) => Buffer.from(JSON.stringify(obj)).toString('base64url');
const hmac = (data) => crypto.createHmac('sha256', SECRET).update(data).digest('base64url');
const randomToken = () => crypto.randomBytes(24).toString('hex');
const userByEmail = (email) => users.find((u) => u.email.toLowerCase() === String(email).toLowerCase());
const owns = (user, serial) => user.devices.includes(serial);
const err = (code, reason) => [code, { reason }];

function issueTokens(user) {
  const now = Math.floor(Date.now() / 1000);
  const jti = randomToken();
  const payload = {
    sub: user.id, jti, iat: now, exp: now + TOKEN_TTL,
    user: { id: user.id, email: user.email, name: user.name, role: user.role },
  };
  const unsigned = b64url({ alg: 'HS256', typ: 'JWT' }) + '.' + b64url(payload);
  accessTokens.set(jti, user.email);
  const refresh = randomToken();
  refreshTokens.set(refresh, user.email);
  return { token: unsigned + '.' + hmac(unsigned), refresh_token: refresh };
}

// Returns the user of a valid, unexpired, not revoked access token, else null.
function verifyAccess(token) {
  const parts = String(token || '').split('.');
  if (parts.length !== 3 || hmac(parts[0] + '.' + parts[1]) !== parts[2]) return null;
  let payload;
  try { payload = JSON.parse(Buffer.from(parts[1], 'base64url').toString('utf8')); } catch (e) { return null; }
  if (!(payload.exp > Date.now() / 1000) || !accessTokens.has(payload.jti)) return null;
  return userByEmail(accessTokens.get(payload.jti)) || null;
}

const alarmCount = (serial) => pending.filter((a) => a.serial === serial).length;

// A Devices.DeviceModel; the gate groups only with status=true. The remote credentials stay inside.
function deviceJson({ remote, groups, ...d }, withStatus) {
  return { ...d, alarmCount: alarmCount(d.id), ...(withStatus ? { groups } : {}) };
}

function alarmJson(a) {
  const device = devices.get(a.serial);
  return {
    notfId: a.notfId, serial: a.serial, alarmIds: a.alarmIds, type: a.type,
    alarmTime: fmtDate(a.alarmTime), acceptTimeout: a.acceptTimeout, isCritical: a.isCritical,
    alert: {
      'loc-args': [a.title], 'loc-key': 'notification_body_alarm',
      'title-loc-args': [device.name], 'title-loc-key': 'notification_title_alarm',
    },
  };
}

// The data map a push service would deliver for an alarm: every value a string, lists as JSON.
function pushData(a) {
  const device = devices.get(a.serial);
  return {
    notfId: String(a.notfId), serial: a.serial, notificationType: 'DEFAULT',
    title: 'Alarm: ' + device.name, body: a.title,
    titleArgs: JSON.stringify([device.name]), bodyArgs: JSON.stringify([a.title]),
    numberOfAlarms: String(a.alarmIds.length), alarmTime: fmtDate(a.alarmTime),
    acceptTimeout: String(a.acceptTimeout), isCritical: String(a.isCritical),
  };
}

// Sends a Devices.DeviceChange-shaped event to the sockets subscribed for this device.
function emitChange(serial, message, data) {
  const change = { serial, message, data };
  io.to('device:' + serial).emit('deviceStatus', change);
  return change;
}
const emitAlarmCount = (serial) => emitChange(serial, 'group/overall/alarmCount', String(alarmCount(serial)));

function findGate(device, groupKey, gateKey) {
  const matchGate = (g) => [g.num, g.topic, g.name].includes(String(gateKey));
  if (groupKey === 'system') return (device.groups[0] && device.groups[0].system || []).find(matchGate);
  const group = device.groups.find((g) => g.deviceName === groupKey || String(g.deviceId) === String(groupKey));
  return group && (group.alarms || []).find(matchGate);
}

const escapeHtml = (s) => String(s).replace(/[&<>"']/g, (c) => '&#' + c.charCodeAt(0) + ';');
const remoteEntryByToken = (serial, token) =>
  [...remoteAuth.entries()].find(([key, r]) => key.endsWith('|' + serial) && token && r.access_token === token);

// ---- handlers: each gets ctx {params, query, body, user, headers} and returns [status, body, type?]
function login({ body }) {
  const creds = body.user || {};
  const user = creds.email && userByEmail(creds.email);
  if (!user || user.password !== creds.password) return err(400, 'invalid_user');
  return [200, issueTokens(user)];
}

function refresh({ headers }) {
  const old = headers.authorization;
  const user = refreshTokens.has(old) && userByEmail(refreshTokens.get(old));
  if (!user) return err(401, 'invalid_refresh_token');
  refreshTokens.delete(old);
  return [200, issueTokens(user)];
}

function passwordRequest({ body }) {
  if (typeof body.email !== 'string' || !body.email.includes('@')) return err(400, 'invalid_email');
  passwordRequests.push({ email: body.email, knownUser: !!userByEmail(body.email), time: fmtDate(new Date()) });
  return [200, { email: body.email }];
}

function listDevices({ user, query }) {
  const withStatus = query.get('status') === 'true';
  return [200, { devices: user.devices.map((s) => deviceJson(devices.get(s), withStatus)) }];
}

function deviceDetail({ user, params, query }) {
  const d = devices.get(params[0]);
  if (!d || !owns(user, d.id)) return err(404, 'invalid_device_id');
  return [200, deviceJson(d, query.get('status') === 'true')];
}

function deviceAlarms({ user, params }) {
  if (!devices.has(params[0]) || !owns(user, params[0])) return err(404, 'invalid_device_id');
  return [200, { alarms: pending.filter((a) => a.serial === params[0]).map(alarmJson) }];
}

function replyAlarm({ user, params, body }) {
  const notfId = Number(params[0]);
  if (typeof body.accept !== 'boolean') return err(400, 'invalid_body');
  if (handled.some((h) => h.notfId === notfId)) return err(409, 'alarm_already_handled');
  const index = pending.findIndex((a) => a.notfId === notfId && owns(user, a.serial));
  if (index < 0) return err(404, 'alarm_not_found');
  const [alarm] = pending.splice(index, 1);
  const actionTime = fmtDate(new Date());
  handled.push({ notfId, serial: alarm.serial, accepted: body.accept, actionTime, by: user.email, uuid: body.uuid || null });
  emitAlarmCount(alarm.serial);
  return [200, { notfId, accepted: body.accept, actionTime }];
}

// Shared checks of the two remote calls: an error tuple, or null when the user may use the device remotely.
function remoteCheck(user, serial) {
  const d = devices.get(serial);
  if (!d) return err(404, 'invalid_device_id');
  if (!user.role.permissions.includes('DC')) return err(400, 'invalid_user');
  const [major, minor] = d.swVersion.split('.').map(Number);
  if (!owns(user, serial) || major < 2 || (major === 2 && minor < 1)) return err(400, 'invalid_device');
  return null;
}

function remoteStart({ user, params }) {
  const failed = remoteCheck(user, params[0]);
  if (failed) return failed;
  const auth = remoteAuth.get(user.email + '|' + params[0]);
  if (!auth || !auth.rememberMe) return [200, { status: 'unauthorized' }];
  return [200, { status: 'authorized', ...auth }];
}

function remoteLogin({ user, params, body }) {
  const failed = remoteCheck(user, params[0]);
  if (failed) return failed;
  const creds = body.user || {};
  if (typeof creds.username !== 'string' || typeof creds.password !== 'string') return err(400, 'invalid_remote_user');
  const d = devices.get(params[0]);
  if (!d.online || creds.username !== d.remote.username || creds.password !== d.remote.password) {
    return err(400, 'remote_login_failed');
  }
  const auth = {
    username: creds.username, rememberMe: !!creds.rememberMe,
    access_token: randomToken(), refresh_token: randomToken(),
  };
  remoteAuth.set(user.email + '|' + d.id, auth);
  return [200, { status: 'authorized', ...auth }];
}

// The device's configuration page, as the app opens it: devices/{serial}/{portal token}/remote/?...&token=...
function remotePage({ params, query }) {
  const serial = params[0];
  const entry = remoteEntryByToken(serial, query.get('token'));
  if (!entry) return [401, '<!doctype html><title>Remote</title><p>Not logged in on this device.</p>', 'text/html'];
  const name = escapeHtml(devices.get(serial).name);
  const logout = '/remote/' + encodeURIComponent(serial) + '/logout?token=' + encodeURIComponent(query.get('token'));
  return [200, `<!doctype html><title>${name}</title><h1>${name}</h1>` +
    `<p>Logged in as ${escapeHtml(entry[1].username)}.</p><p><a id="logout" href="${logout}">Log out</a></p>`, 'text/html'];
}

function remoteLogout({ params, query }) {
  const entry = remoteEntryByToken(params[0], query.get('token'));
  if (entry) remoteAuth.delete(entry[0]);
  return [200, '<!doctype html><title>Logged out</title><p>Logged out.</p>', 'text/html'];
}

function register({ user, body }) {
  if (typeof body.uuid !== 'string' || typeof body.token !== 'string') return err(400, 'invalid_body');
  for (const regs of Object.values(registrations)) delete regs[body.uuid]; // one phone, one user
  (registrations[user.email] = registrations[user.email] || {})[body.uuid] = { ...body, time: fmtDate(new Date()) };
  return [200, { uuid: body.uuid, registered: true }];
}

function unregister({ user, body }) {
  if (typeof body.uuid !== 'string') return err(400, 'invalid_body');
  const regs = registrations[user.email] || {};
  const removed = body.uuid in regs;
  delete regs[body.uuid];
  return [200, { uuid: body.uuid, removed }];
}

// ---- control calls for the tester (no auth) ------------------------------------------------
function controlAlarm({ body }) {
  const d = devices.get(body.serial);
  if (!d) return err(404, 'invalid_device_id');
  const notfId = nextNotfId++;
  const alarm = {
    notfId, serial: d.id, type: 'alarm', title: body.title || 'Alarm', alarmIds: [notfId + '-1'],
    alarmTime: new Date(), acceptTimeout: Number(body.timeout) || 120, isCritical: !!body.critical,
  };
  pending.push(alarm);
  const to = users.filter((u) => owns(u, d.id))
    .flatMap((u) => Object.values(registrations[u.email] || {}).map((r) => r.token));
  return [200, { data: pushData(alarm), to, alarm: alarmJson(alarm), emitted: [emitAlarmCount(d.id)] }];
}

function controlGate({ body }) {
  const d = devices.get(body.serial);
  if (!d) return err(404, 'invalid_device_id');
  if (!GATE_STATES.includes(body.state)) return err(400, 'invalid_state');
  const gate = findGate(d, body.group, body.gate);
  if (!gate) return err(404, 'invalid_gate');
  gate.state = body.state;
  gate.alert = body.state === 'alarm' || body.state === 'wait_for_repeat';
  // The app stores the data as the raw state when the message holds "ledColor" and "alarmState".
  return [200, { gate, emitted: [emitChange(d.id, 'alarm/' + gate.topic + '/ledColor/alarmState', body.state)] }];
}

function controlOnline({ body }) {
  const d = devices.get(body.serial);
  if (!d) return err(404, 'invalid_device_id');
  if (typeof body.online !== 'boolean') return err(400, 'invalid_body');
  d.online = body.online;
  return [200, { serial: d.id, online: d.online, emitted: [emitChange(d.id, 'online', d.online)] }];
}

function controlExpire({ body }) {
  const out = { expiredAccessTokens: accessTokens.size, expiredRefreshTokens: body.refresh === true ? refreshTokens.size : 0 };
  accessTokens.clear();
  if (body.refresh === true) refreshTokens.clear();
  return [200, out];
}

function controlState() {
  return [200, {
    registrations, passwordRequests, handledAlarms: handled, pendingAlarms: pending.map(alarmJson),
    remoteSessions: [...remoteAuth.entries()].map(([key, r]) => ({ key, username: r.username, rememberMe: r.rememberMe })),
    devices: [...devices.values()].map((d) => deviceJson(d, true)),
    tokens: { access: accessTokens.size, refresh: refreshTokens.size },
  }];
}

// ---- routing -------------------------------------------------------------------------------
const routes = [ // [method, path pattern, handler, needs an access token]
  ['POST', /^\/auth$/, login, false],
  ['POST', /^\/auth\/refresh$/, refresh, false],
  ['POST', /^\/users\/password\/request$/, passwordRequest, false],
  ['GET', /^\/devices$/, listDevices, true],
  ['GET', /^\/devices\/([^/]+)$/, deviceDetail, true],
  ['GET', /^\/alarms\/serial\/([^/]+)\/notification$/, deviceAlarms, true],
  ['POST', /^\/alarms\/id\/([^/]+)$/, replyAlarm, true],
  ['POST', /^\/devices\/([^/]+)\/remote\/start$/, remoteStart, true],
  ['POST', /^\/devices\/([^/]+)\/remote\/login$/, remoteLogin, true],
  ['GET', /^\/devices\/([^/]+)\/[^/]+\/remote\/?$/, remotePage, false],
  ['GET', /^\/remote\/([^/]+)\/page$/, remotePage, false],
  ['GET', /^\/remote\/([^/]+)\/logout$/, remoteLogout, false],
  ['POST', /^\/app\/register$/, register, true],
  ['POST', /^\/app\/unregister$/, unregister, true],
  ['POST', /^\/control\/alarm$/, controlAlarm, false],
  ['POST', /^\/control\/gate$/, controlGate, false],
  ['POST', /^\/control\/online$/, controlOnline, false],
  ['POST', /^\/control\/expire$/, controlExpire, false],
  ['GET', /^\/control\/state$/, controlState, false],
];

async function readJson(req) {
  let raw = '';
  for await (const chunk of req) raw += chunk;
  return raw.trim() ? JSON.parse(raw) : {};
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://127.0.0.1');
  const send = ([status, body, type]) => {
    const text = type ? body : JSON.stringify(body);
    res.writeHead(status, { 'Content-Type': (type || 'application/json') + '; charset=utf-8' });
    res.end(text);
  };
  let params = null;
  const route = routes.find(([method, re]) => method === req.method && (params = url.pathname.match(re)));
  if (!route) return send(err(404, 'not_found'));
  try {
    const ctx = { params: params.slice(1).map(decodeURIComponent), query: url.searchParams, headers: req.headers };
    try { ctx.body = await readJson(req); } catch (e) { return send(err(400, 'invalid_body')); }
    if (ctx.body === null || typeof ctx.body !== 'object') ctx.body = {};
    if (route[3] && !(ctx.user = verifyAccess(req.headers.authorization))) return send(err(401, 'unauthorized'));
    send(route[2](ctx));
  } catch (e) {
    console.error(e);
    send(err(500, 'server_error'));
  }
}

const server = http.createServer(handle);
const io = require('socket.io')(server, { serveClient: false });
io.on('connection', (socket) => {
  // The client sends {token}; a valid token joins the rooms of that user's devices, else nothing.
  socket.on('subscribe', (msg) => {
    if (typeof msg === 'string') { try { msg = JSON.parse(msg); } catch (e) { return; } }
    const user = msg && verifyAccess(msg.token);
    if (user) user.devices.forEach((serial) => socket.join('device:' + serial));
  });
});
server.listen(PORT, '127.0.0.1', () => console.log(`portal stand-in listening on http://127.0.0.1:${PORT}`));
