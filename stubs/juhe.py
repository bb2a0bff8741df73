"""Stand-in for the juhe data service (op.juhe.cn, v.juhe.cn) that the app calls.

Not the real service: it answers the app's four calls from data.json beside it, on port 80 of
the loopback address (hosts beside it points the service's host names here). The article list
links to pictures and pages that this stand-in serves itself.
Run: python3 stubs/juhe.py
"""
import html
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
PAGE_SIZE = 3


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/robot/index":
            self.reply({"text": self.answer(query.get("info", ""))})
        elif url.path in ("/chengyu/query", "/xhzd/query"):
            if not query.get("word"):
                return self.send_error(400, "word is required")
            self.reply(DATA[url.path.split("/")[1]].get(query.get("word")))
        elif url.path == "/weixin/query":
            self.reply({"list": self.articles(int(query.get("pno", 1)))})
        elif url.path == "/weixin/pic.png":
            with open(os.path.join(HERE, "pic.png"), "rb") as pic:
                self.send(pic.read(), "image/png")
        elif url.path == "/weixin/article":
            article = next((a for a in DATA["weixin"] if a["id"] == query.get("id")), None)
            if article is None:
                return self.send_error(404)
            page = "<html><body><h1>%s</h1><p>%s</p></body></html>" % (
                html.escape(article["title"]), html.escape(article["source"]))
            self.send(page.encode("utf-8"), "text/html; charset=utf-8")
        else:
            self.send_error(404)

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length", 0)))
        self.do_GET()

    def answer(self, info):
        for keyword, text in DATA["robot"].items():
            if keyword in info:
                return text
        return "抱歉，我还不知道“%s”的答案。" % info

    def articles(self, pno):
        base = "http://%s/weixin/" % self.headers["Host"]
        rows = DATA["weixin"][(pno - 1) * PAGE_SIZE:pno * PAGE_SIZE] if pno > 0 else []
        return [dict(a, url=base + "article?id=" + a["id"], firstImg=base + "pic.png") for a in rows]

    def reply(self, result):
        self.send(json.dumps({"result": result}).encode(), "application/json; charset=utf-8")

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
