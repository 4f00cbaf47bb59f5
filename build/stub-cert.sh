#!/usr/bin/env bash
# TLS material for the backend stand-in (stubs/backend), made with the JDK's keytool.
# server.p12: the stand-in's key and a self-signed certificate naming every host it serves.
# trust.p12:  that certificate as a trusted entry, for -Djavax.net.ssl.trustStore in the JVM
#             that runs the app. Its entries are stored unencrypted, so the JVM reads it without
#             a javax.net.ssl.trustStorePassword.
# The SAN list below is the one list of served hosts: the stand-in reads it back from the
# certificate and refuses a CONNECT to any other host.
# Usage: stub-cert.sh <targetdir>   (skips when both files exist; passwords are "changeit")
set -euo pipefail
dir=$1/stub-tls
hosts=(www.portal.example files.data.example app.example policy.example docs.example
       www.h5portal.example www.efair123.com)
if [ -f "$dir/server.p12" ] && [ -f "$dir/trust.p12" ]; then
  exit 0
fi
rm -rf "$dir"
mkdir -p "$dir"
san=$(printf 'dns:%s,' "${hosts[@]}")
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=${hosts[0]}, O=Backend stand-in" -ext "SAN=${san%,}" \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore "$dir/server.p12" -storepass changeit \
  -file "$dir/server.crt"
keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
  -importcert -noprompt -alias backend -file "$dir/server.crt" \
  -storetype PKCS12 -keystore "$dir/trust.p12" -storepass changeit
echo "stub-cert: made $dir/server.p12 and $dir/trust.p12"
