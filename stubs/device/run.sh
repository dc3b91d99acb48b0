#!/usr/bin/env bash
# The phone launcher: builds the app and its tests, then runs device.Phone under Robolectric with
# the backend replacement (stubs/server) in the same JVM and the hosts/trust settings of the tests.
# Usage: stubs/device/run.sh [-e extra1=N,extra2=M] ["step; step; ..."]   (screenshots: target/shots)
set -euo pipefail
cd "$(dirname "$0")/../.."
extras=""
if [ "${1:-}" = "-e" ]; then extras=$2; shift 2; fi
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp.txt > target-phone.log 2>&1 \
  || { cat target-phone.log; rm -f target-phone.log; exit 1; }
rm -f target-phone.log
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$HOME/.m2/repository" \
  -Djdk.net.hosts.file=target/fakenet/hosts -Djavax.net.ssl.trustStore=target/fakenet/truststore.p12 \
  -Djavax.net.ssl.trustStorePassword=changeit \
  -Dphone.extras="$extras" -Dphone.script="${1:-}" -Dphone.shots=target/shots \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore device.Phone
