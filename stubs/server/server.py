#!/usr/bin/env python3
"""Stand-in for the app's backend, which cannot be had here (a stub, not the real service).

It does that backend's work for the app from what the app sends and reads:
  https://app.vendor.example:8443/citizen/...  login (guest, e-mail link, Google), content configs, profile,
      user data, watches, warranties with receipt images, watch-model catalogue (catalogue.json beside
      this file), OCR of case-back and tag photos, and the images and PDFs that the catalogue links to;
  https://app.example:8443/citizen/marketing    the marketing screen;
  https://a.klaviyo.com/api/identify (port 443)  the marketing service's profile store.
Python 3 standard library only; state is kept in memory. Usage:
  server.py --prepare DIR   make DIR/key.pem, cert.pem (self-signed EC P-256, SAN = the three hosts),
                            truststore.p12 (PKCS12, password "changeit") and DIR/hosts, a hosts file for
                            -Djdk.net.hosts.file that maps localhost and the three hosts to this machine
                            (127.0.0.1, or the next free 127.0.0.N when 8443/443 are taken there,
                            or $STUB_SERVER_IP)
  server.py DIR             serve on ports 8443 and 443 of the address in DIR/hosts (prepares DIR first
                            when it has no hosts file); exits when its parent process ends.
Files in DIR that a run reads or writes:
  outbox.txt      one line per e-mail login link sent: "<e-mail> http://watchapp.example/app/login/<code>"
  identify.jsonl  one line per identify call: the JSON profile sent in the form field "data"
  marketing.json  if present ($STUB_MARKETING_CONFIG names another path), GET /citizen/marketing answers it
                  with 200; otherwise 204 (no promo)
  server.log      the requests
  receipts/       the receipt images of the warranties; a failure to store one answers 500
OCR: the uploaded photo (part "image") goes to `tesseract FILE stdout --psm 1` (any orientation), and the
text is read for labelled lines, one label and value each (case-insensitive, ":" optional):
  SERIAL 123456789 / MODEL AB1234-56E / CAL E168 / CASE S123
A photo with such lines (dark text, about 40 px high, on a light background) is recognised; see the README.
No number read: serialNumber "" (not recognised); numbers but no serial: "None" (the app makes one up).
"""
import email.parser
import email.policy
import json
import os
import re
import socket
import ssl
import struct
import subprocess
import sys
import tempfile
import threading
import time
import uuid
import zlib
from base64 import urlsafe_b64decode
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HOSTS = ("app.vendor.example", "app.example", "a.klaviyo.com")
PORTS = (8443, 443)
BASE = "https://app.vendor.example:8443"
PASSWORD = "changeit"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json")) as f:
    CATALOGUE = json.load(f)

CONTENT = [
    {"slug": "termsAndConditions", "resource": BASE + "/pages/terms.html", "description": "Terms and conditions"},
    {"slug": "privacyPolicy", "resource": BASE + "/pages/privacy.html", "description": "Privacy policy"},
    {"slug": "recognitionTips", "resource": BASE + "/pages/tips.html", "description": "Finding your watch's numbers"},
    {"slug": "warrantyText", "description": "Warranty",
     "resource": "Your watch is covered for six years from the date of purchase. Keep your receipt as proof."},
]
PAGES = {
    "terms": ("Terms and conditions", "By registering a watch you agree that we keep its numbers and your "
              "warranty details with your account."),
    "privacy": ("Privacy policy", "We keep your e-mail address, profile and watches to run your account. "
                "We share your profile with our marketing service only if you agree."),
    "tips": ("Finding your watch's numbers", "The serial number and the case number are engraved on the case "
             "back; the model number is printed on the tag."),
}
PDF_TITLES = {"settings": "Setting instructions", "recharge": "Recharging guide"}

LOCK = threading.Lock()
sessions = {}  # session id -> account key (None: not signed in yet)
codes = {}  # e-mail login code -> e-mail address
accounts = {}  # key -> {"profile": {...}, "watches": {serial: {"model": str, "warranty": dict or None}}}
receipts = {}  # receipt id -> content type; the image is the file DIR/receipts/<id>


class HttpError(Exception):
    def __init__(self, status, message=""):
        super().__init__(message)
        self.status = status


def prepare(d):
    os.makedirs(d, exist_ok=True)
    key, cert, store = (os.path.join(d, f) for f in ("key.pem", "cert.pem", "truststore.p12"))
    if not all(map(os.path.exists, (key, cert, store))):
        for f in (key, cert, store):
            if os.path.exists(f):
                os.remove(f)
        subprocess.run(["openssl", "req", "-x509", "-newkey", "ec", "-pkeyopt", "ec_paramgen_curve:P-256",
                        "-nodes", "-days", "3650", "-subj", "/CN=" + HOSTS[0], "-keyout", key, "-out", cert,
                        "-addext", "subjectAltName=" + ",".join("DNS:" + h for h in HOSTS)],
                       check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stub-server", "-file", cert,
                        "-keystore", store, "-storetype", "PKCS12", "-storepass", PASSWORD],
                       check=True, capture_output=True)
    ip = os.environ.get("STUB_SERVER_IP") or next(
        (ip for ip in ("127.0.0.%d" % n for n in range(1, 10)) if ports_free(ip)), "127.0.0.1")
    with open(os.path.join(d, "hosts"), "w") as f:
        f.write("127.0.0.1 localhost\n%s %s\n" % (ip, " ".join(HOSTS)))


def ports_free(ip):
    try:
        for port in PORTS:
            with socket.socket() as s:
                s.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
                s.bind((ip, port))
        return True
    except OSError:
        return False


def png(size, name):
    """A size x size PNG of one colour, taken from the name."""
    c = zlib.crc32(name.encode())
    raw = (b"\0" + bytes((64 + (c >> 16 & 127), 64 + (c >> 8 & 127), 64 + (c & 127))) * size) * size

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def pdf(text):
    """A one-page PDF showing one line of text."""
    stream = b"BT /F1 20 Tf 72 720 Td (%s) Tj ET" % re.sub(r"[()\\]", "", text).encode("latin-1", "replace")
    objects = [b"<< /Type /Catalog /Pages 2 0 R >>", b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
               b" /Resources << /Font << /F1 5 0 R >> >> >>",
               b"<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream),
               b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n%s\nendobj\n" % (i, o)
    xref = b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1) + b"".join(b"%010d 00000 n \n" % o for o in offsets)
    return out + xref + b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, len(out))


def find_model(number):
    return next((m for m in CATALOGUE if m["modelNumber"].upper() == number.upper()), None)


def first_value(entries):
    return next((e["value"] for e in entries if e["language"] == "en"), None)


def read_labels(text):
    """The numbers in the labelled lines of an OCR text, under the DTOs' names."""
    text, found = text.upper().replace("$", "S"), {}
    for key, label in (("serialNumber", "SERIAL"), ("modelNumber", "MODEL"), ("caliber", "CAL(?:IBER)?"),
                       ("caseNumber", "CASE")):
        m = re.search(r"\b%s\b[\s:#.]*([A-Z0-9][A-Z0-9-]*)" % label, text)
        if m:
            found[key] = m.group(1)
    return found


def ocr(req):
    part = req.multipart().get("image")
    if part is None:
        raise HttpError(400, "no image part")
    with tempfile.NamedTemporaryFile(suffix=".img") as f:
        f.write(part.get_payload(decode=True))
        f.flush()
        run = subprocess.run(["tesseract", f.name, "stdout", "--psm", "1"], capture_output=True, encoding="utf-8",
                             errors="replace")
    if run.returncode:
        raise HttpError(422, run.stderr)
    read = read_labels(run.stdout)
    numbers = [k for k in ("modelNumber", "caliber", "caseNumber") if k in read]
    scored = sorted(((sum(m[k].upper() == read[k] for k in numbers) / len(numbers), m) for m in CATALOGUE
                     if numbers), key=lambda s: -s[0])
    models = [dict(ocr_model(m), similarity="%.2f" % s) for s, m in scored if s > 0]
    return read.get("serialNumber") or ("None" if read else ""), read, models


def ocr_model(m):
    return {"modelNumber": m["modelNumber"], "caliber": m["caliber"], "caseNumber": m["caseNumber"],
            "familyName": first_value(m.get("familyNames", [])), "caseColor": m.get("caseColor"),
            "frontImageUrl": m.get("frontImageUrl"), "navUpcCode": m.get("navUpcCode"),
            "productType": m.get("productType")}


# Route handlers: (request, path groups...) -> (status, payload[, content type]).

def login_guest(req):
    req.new_session("guest:" + str(req.json()["id"]), None)
    return 204, None


def login_email(req):
    address = req.json()["email"]
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", address or ""):
        raise HttpError(400, "not an e-mail address")
    code = uuid.uuid4().hex
    codes[code] = address
    with open(os.path.join(DIR, "outbox.txt"), "a") as f:
        f.write("%s http://watchapp.example/app/login/%s\n" % (address, code))
    sid = req.session_id()  # the session goes on (a new one if it has none) until the link is verified
    req.new_session(sessions.get(sid), None, sid if sid in sessions else None)
    return 204, None


def login_verify(req):
    address = codes.get(req.json()["uuid"])
    if address is None:
        raise HttpError(500, "unknown or expired link")
    req.new_session("email:" + address, address)
    return 204, None


def login_google(req):
    token = req.json()["uuid"]
    try:  # the ID token is taken as given; its claims, if it is a JWT, name the account
        claims = json.loads(urlsafe_b64decode(token.split(".")[1] + "=="))
    except (IndexError, ValueError):
        claims = {}
    req.new_session("google:" + str(claims.get("sub") or token), claims.get("email"))
    return 204, None


def get_content(req):
    return 200, CONTENT


def get_profile(req, token):
    account = req.account()
    if token:
        account["fcmToken"] = token
    return 200, {"usaState": 0, **account["profile"]}


def put_profile(req, token):
    account, body = req.account(), req.json()
    if not isinstance(body, dict):
        raise HttpError(400, "not a profile")
    if token:
        account["fcmToken"] = token
    account["profile"] = {k: v for k, v in {"email": account["profile"].get("email"), **body}.items() if v is not None}
    return 204, None


def get_user_data(req):
    watches = []
    for serial, w in req.account()["watches"].items():
        model = find_model(w["model"]) or {"modelNumber": w["model"], "caliber": "", "caseNumber": ""}
        watches.append({"watch": dict(model, serial=serial), "warranty": w["warranty"]})
    return 200, {"watches": watches}


def upsert(account, watch):
    serial, model = str(watch["serialNumber"]), str(watch["modelNumber"])
    account["watches"].setdefault(serial, {"warranty": None})["model"] = model


def put_watch(req):
    upsert(req.account(), req.json())
    return 204, None


def put_watches(req):
    account = req.account()
    for watch in req.json()["watches"]:
        upsert(account, watch)
    return 204, None


def delete_watch(req, serial):
    return (204, None) if req.account()["watches"].pop(serial, None) else (404, "no such watch")


def post_warranty(req):
    account, parts = req.account(), req.multipart()
    text = {k: parts[k].get_payload(decode=True).decode() for k in ("serial", "model", "retailer", "purchaseDate")
            if k in parts}
    if not text.get("serial") or not text.get("model"):
        raise HttpError(400, "serial and model are required")
    try:
        bought = datetime.strptime(text.get("purchaseDate", ""), "%m/%d/%Y").replace(tzinfo=timezone.utc)
    except ValueError:
        raise HttpError(400, "purchaseDate is not MM/dd/yyyy")
    links = []
    for name in ("screenshot1", "screenshot2", "screenshot3"):
        if name in parts:
            rid = uuid.uuid4().hex
            os.makedirs(os.path.join(DIR, "receipts"), exist_ok=True)
            with open(os.path.join(DIR, "receipts", rid), "wb") as f:
                f.write(parts[name].get_payload(decode=True))
            receipts[rid] = parts[name].get_content_type()
            links.append("%s/citizen/receipt/%s.jpg" % (BASE, rid))
    upsert(account, {"serialNumber": text["serial"], "modelNumber": text["model"]})
    account["watches"][text["serial"]]["warranty"] = {
        "serial": text["serial"], "retailer": text.get("retailer", ""),
        "purchaseDate": str(int(bought.timestamp() * 1000)), "registrationDate": str(int(time.time() * 1000)),
        "receiptImageLinks": links, "country": None}
    return 204, None


def get_receipt(req, rid):
    if rid not in receipts:
        raise HttpError(404, "no such receipt")
    with open(os.path.join(DIR, "receipts", rid), "rb") as f:
        return 200, f.read(), receipts[rid]


def post_ocr(req):
    serial, read, models = ocr(req)
    return 200, {"serialNumber": serial, "watchModels": models}


def post_ocr_tag(req):
    serial, read, models = ocr(req)
    answer = {"modelNumber": "", "caliber": "", "caseNumber": "", **read, "serialNumber": serial, "similarity": None}
    return 200, dict(answer, **models[0]) if models else answer


def get_model(req, number):
    model = find_model(number)
    if model is None:
        raise HttpError(404, "no such model")
    return 200, dict(model, serial=None)


def get_models(req):
    caliber, case = (req.query.get(k, [""])[0].upper() for k in ("caliber", "caseNumber"))
    found = [dict(m, serial=None) for m in CATALOGUE if m["caliber"].upper() == caliber and m["caseNumber"].upper() == case]
    if not found:
        raise HttpError(404, "no such model")
    return 200, found


def get_marketing(req):
    path = os.environ.get("STUB_MARKETING_CONFIG") or os.path.join(DIR, "marketing.json")
    if not os.path.exists(path):
        return 204, None
    with open(path) as f:
        return 200, json.load(f)


def get_page(req, name):
    if name not in PAGES:
        raise HttpError(404, "no such page")
    return 200, "<html><head><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>" % (
        PAGES[name][0], PAGES[name][0], PAGES[name][1]), "text/html; charset=utf-8"


def get_image(req, name, size):
    return 200, png(min(int(size), 1000), name), "image/png"


def get_pdf(req, model, kind):
    return 200, pdf("%s, model %s" % (PDF_TITLES[kind], model)), "application/pdf"


def post_identify(req):
    data = json.loads(parse_qs(req.body.decode())["data"][0])
    with open(os.path.join(DIR, "identify.jsonl"), "a") as f:
        f.write(json.dumps(data) + "\n")
    return 200, "1", "text/html"


ROUTES = [
    ("PUT", "/citizen/login/guest", login_guest),
    ("PUT", "/citizen/login/email", login_email),
    ("POST", "/citizen/login/email/verify", login_verify),
    ("POST", "/citizen/login/google", login_google),
    ("GET", "/citizen/content", get_content),
    ("GET", "/citizen/user/profile/([^/]*)", get_profile),
    ("PUT", "/citizen/user/profile/([^/]*)", put_profile),
    ("GET", "/citizen/user/data", get_user_data),
    ("PUT", "/citizen/userwatch", put_watch),
    ("PUT", "/citizen/userwatch/bulk", put_watches),
    ("DELETE", "/citizen/userwatch/([^/]+)", delete_watch),
    ("POST", "/citizen/warranty", post_warranty),
    ("GET", r"/citizen/receipt/(\w+)\.jpg", get_receipt),
    ("POST", "/citizen/ocr", post_ocr),
    ("POST", "/citizen/ocr/tag", post_ocr_tag),
    ("GET", "/citizen/watch/([^/]+)", get_model),
    ("GET", "/citizen/watch", get_models),
    ("GET", "/citizen/marketing", get_marketing),
    ("GET", r"/pages/(\w+)\.html", get_page),
    ("GET", r"/img/([^/]+)/(\d+)px/[^/]*", get_image),
    ("GET", r"/pdf/([^/]+)/(settings|recharge)\.pdf", get_pdf),
    ("POST", "/api/identify", post_identify),
]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 60

    def do_GET(self):
        url, self.cookie = urlsplit(self.path), None
        self.query, self.body = parse_qs(url.query), self.read_body()
        reply = (404, "not found")
        for method, pattern, handle in ROUTES:
            m = re.fullmatch(pattern, url.path)
            if m and method == self.command:
                try:
                    if handle in (post_ocr, post_ocr_tag):  # tesseract takes a while: the state is not touched
                        reply = handle(self)
                    else:
                        with LOCK:
                            reply = handle(self, *map(unquote, m.groups()))
                except HttpError as e:
                    reply = (e.status, str(e))
                except OSError as e:
                    reply = (500, "storage failed: %r" % e)
                except (ValueError, KeyError, TypeError, AttributeError) as e:
                    reply = (400, "bad request: %r" % e)
                break
        self.reply(*reply)

    do_PUT = do_POST = do_DELETE = do_GET

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() != "chunked":
            return self.rfile.read(int(self.headers.get("Content-Length") or 0))
        body = b""
        while size := int(self.rfile.readline().split(b";")[0], 16):
            body += self.rfile.read(size)
            self.rfile.readline()
        while self.rfile.readline().strip():
            pass
        return body

    def reply(self, status, payload, kind=None):
        if isinstance(payload, (dict, list)):
            payload, kind = json.dumps(payload).encode(), "application/json; charset=utf-8"
        elif isinstance(payload, str):
            payload, kind = payload.encode(), kind or "text/plain; charset=utf-8"
        self.send_response(status)
        if self.cookie:
            self.send_header("Set-Cookie", "SESSION=%s; Path=/; Max-Age=2592000; Secure; HttpOnly" % self.cookie)
        if status != 204:
            if payload:
                self.send_header("Content-Type", kind)
            self.send_header("Content-Length", str(len(payload or b"")))
        self.end_headers()
        if payload and status != 204:
            self.wfile.write(payload)

    def json(self):
        return json.loads(self.body)

    def multipart(self):
        message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: %s\r\n\r\n" % self.headers.get("Content-Type", "").encode() + self.body)
        if not message.is_multipart():
            raise HttpError(400, "not multipart")
        return {p.get_param("name", header="content-disposition"): p for p in message.iter_parts()}

    def session_id(self):
        m = re.search(r"(?:^|;)\s*SESSION=(\w+)", self.headers.get("Cookie", ""))
        return m and m.group(1)

    def new_session(self, key, address, sid=None):
        """Starts a session (or renews sid) for the account key, making the account if it is new."""
        if key:
            accounts.setdefault(key, {"profile": {"email": address} if address else {}, "watches": {}})
        self.cookie = sid or uuid.uuid4().hex
        sessions[self.cookie] = key

    def account(self):
        key = sessions.get(self.session_id())
        if key is None:
            raise HttpError(401, "not signed in")
        return accounts[key]

    def log_message(self, fmt, *args):
        with open(os.path.join(DIR, "server.log"), "a") as f:
            f.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


class TlsServer(ThreadingHTTPServer):
    daemon_threads = True

    def finish_request(self, request, client_address):
        super().finish_request(CONTEXT.wrap_socket(request, server_side=True), client_address)

    def handle_error(self, request, client_address):
        with open(os.path.join(DIR, "server.log"), "a") as f:
            f.write("%s: %r\n" % (client_address, sys.exc_info()[1]))


def serve():
    global CONTEXT
    if not os.path.exists(os.path.join(DIR, "hosts")):
        prepare(DIR)
    with open(os.path.join(DIR, "hosts")) as f:
        ip = next(line.split()[0] for line in f if HOSTS[0] in line.split())
    CONTEXT = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    CONTEXT.load_cert_chain(os.path.join(DIR, "cert.pem"), os.path.join(DIR, "key.pem"))
    for port in PORTS:
        threading.Thread(target=TlsServer((ip, port), Handler).serve_forever, daemon=True).start()
    print("stub server on %s, ports %s, files in %s" % (ip, PORTS, DIR), flush=True)
    parent = os.getppid()
    while parent == 1 or os.getppid() == parent:  # ends with the process that started it
        time.sleep(1)


if __name__ == "__main__":
    if sys.argv[1:2] == ["--prepare"]:
        prepare(sys.argv[2])
    else:
        DIR = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "target/stub-server")
        os.makedirs(DIR, exist_ok=True)
        serve()
