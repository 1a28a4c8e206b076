#!/usr/bin/env python3
"""A small replacement of the public RSS-to-JSON web service, for running the app on a machine
without internet. GET /api.json?rss_url=URL reads the feed that URL names from a local mirror,
FEEDS_DIR/<host><path>, parses it as RSS 2.0 and answers it in the service's JSON shape.

    python3 stubs/rss2json.py PORT FEEDS_DIR      (serves on 127.0.0.1 only)
"""
import json
import os
import sys
import xml.etree.ElementTree as ET
from datetime import timezone
from email.utils import parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

CONTENT = "{http://purl.org/rss/1.0/modules/content/}encoded"
CREATOR = "{http://purl.org/dc/elements/1.1/}creator"


def utc(rfc822):
    """An RSS date as the service gives it: yyyy-MM-dd HH:mm:ss in UTC."""
    date = parsedate_to_datetime(rfc822)
    if date.tzinfo is None:
        date = date.replace(tzinfo=timezone.utc)
    return date.astimezone(timezone.utc).strftime("%Y-%m-%d %H:%M:%S")


def convert(rss_url, feeds_dir):
    url = urlsplit(rss_url)
    channel = ET.parse(os.path.join(feeds_dir, url.netloc + url.path)).getroot().find("channel")
    if channel is None:
        raise ValueError("not an RSS feed")
    items = []
    for item in channel.iter("item"):
        description = item.findtext("description", "")
        items.append({
            "title": item.findtext("title", ""),
            "pubDate": utc(item.findtext("pubDate")) if item.findtext("pubDate") else "",
            "link": item.findtext("link", ""),
            "guid": item.findtext("guid", ""),
            "author": item.findtext("author") or item.findtext(CREATOR, ""),
            "description": description,
            "content": item.findtext(CONTENT, description),
        })
    feed = {"url": rss_url, "title": channel.findtext("title", ""),
            "link": channel.findtext("link", ""), "description": channel.findtext("description", "")}
    return {"status": "ok", "feed": feed, "items": items}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        rss_url = parse_qs(url.query).get("rss_url", [""])[0]
        try:
            if url.path != "/api.json" or not rss_url:
                raise ValueError("rss_url parameter is required")
            status, answer = 200, convert(rss_url, self.server.feeds_dir)
        except (OSError, ValueError, ET.ParseError) as e:
            status, answer = 422, {"status": "error", "message": "Cannot load %s: %s" % (rss_url, e)}
        body = json.dumps(answer).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    server.feeds_dir = sys.argv[2]
    server.serve_forever()
