#!/bin/bash
# Makes OUTDIR/{hosts,server.p12,server.crt,truststore.p12} for the backend replacement
# (stubs/server): a hosts file that points every name in stubs/hosts (plus localhost and this
# machine's name) at 127.0.0.1, and a self-signed key and certificate for those names with a trust
# store that holds the certificate. Nothing binary is committed; Maven runs this before the tests.
# usage: [FAKENET_IP=127.0.0.N] tools/fakenet.sh OUTDIR PASSWORD  (another loopback address lets two
# checkouts run their servers on port 443 at once)
set -euo pipefail
out=$1; pass=$2; ip=${FAKENET_IP:-127.0.0.1}
HOSTS="$(sed -e 's/#.*//' "$(dirname "$0")/../stubs/hosts" | xargs)"
mkdir -p "$out"
# The file replaces DNS for the JVM; the machine's own name keeps InetAddress.getLocalHost() working.
{ echo "# made by tools/fakenet.sh from stubs/hosts"; echo "$ip $HOSTS"; echo "127.0.0.1 localhost $(hostname)"; } > "$out/hosts"
# The key is kept while its names are unchanged, so a server still running from server.p12 keeps
# matching truststore.p12.
san=$(for h in $HOSTS localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
[ -s "$out/server.p12" ] && [ -s "$out/truststore.p12" ] && [ "$(cat "$out/san" 2>/dev/null)" = "$san" ] && exit 0
rm -f "$out/server.p12" "$out/server.crt" "$out/truststore.p12"
keytool -genkeypair -alias fakenet -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.example" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass" -noprompt
keytool -exportcert -rfc -alias fakenet -keystore "$out/server.p12" -storepass "$pass" -file "$out/server.crt"
keytool -importcert -noprompt -alias fakenet -file "$out/server.crt" \
  -storetype PKCS12 -keystore "$out/truststore.p12" -storepass "$pass"
echo "$san" > "$out/san"
