#!/bin/sh
# Starts the app here: the stub backend from stubs/ on this machine, then the start example, which launches the
# launcher activity under Robolectric (the host) and prints the screen's visible text (plus target/login.png on x86_64).
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8090}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
java -cp "target/test-classes:$(cat target/cp.txt)" com.torbebex.stubserver.StubServer stubs/seed.json "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT INT TERM
sleep 1
TEST="StartExample#showLoginScreen"
[ "$(uname -m)" = x86_64 ] && TEST="StartExample"
mvn -q -B surefire:test -Dtest="$TEST" -Dtorbebex.seed="$PWD/stubs/seed.json" -Dtorbebex.api.url="http://localhost:$PORT/" \
    -Dtorbebex.cpalead.url="http://localhost:$PORT/cpalead_offers"
