#!/usr/bin/env bash
# bash run.sh        builds the app and starts it under Robolectric, from its manifest (the start)
# bash run.sh test   builds the app and runs every test
# Either way the content stand-in (stubs/content) serves the app's JSON and images on this machine
# while it runs, and is stopped when it ends. Needs Debian's aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")"
# Robolectric runs Android SDK 35 on Java 21 or newer: the machine's Temurin JDK.
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-* | sort -V | tail -n 1)
export JAVA_HOME PATH="$JAVA_HOME/bin:$PATH"

certs=stubs/content/certs
if [ ! -f "$certs/truststore.p12" ]; then
    mkdir -p "$certs"
    keytool -genkeypair -keystore "$certs/server.p12" -storetype PKCS12 -storepass changeit -alias content \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-content.example \
        -ext SAN=dns:app-content.example,dns:guide-content.example,dns:slider-host.example
    keytool -exportcert -keystore "$certs/server.p12" -storepass changeit -alias content -file "$certs/server.crt"
    keytool -importcert -noprompt -keystore "$certs/truststore.p12" -storetype PKCS12 -storepass changeit \
        -alias content -file "$certs/server.crt"
fi

java stubs/content/ContentServer.java stubs/content/data "$certs/server.p12" changeit &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    kill -0 "$server" || exit 1
    sleep 0.2
done

if [ "${1:-}" = test ]; then
    mvn -B test
else
    mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
fi
