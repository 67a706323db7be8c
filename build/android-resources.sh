#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR dependency on the class path,
# makes R and the resource package (.ap_) with Debian's aapt, tells Robolectric where that package
# is, and makes the stand-in server's certificate (stubs/java/standin) with keytool.
set -euo pipefail
t=target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/standin"

res=()
pkgs=()
n=0
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
    n=$((n + 1))
    d="$t/aars/$n-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$(pwd)/$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

if [ ! -f "$t/standin/trust.jks" ]; then
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
        -ext SAN=dns:zodiac-sources.example,dns:apps-publisher.example,dns:localhost \
        -keystore "$t/standin/server.jks" -storetype JKS -storepass changeit -keypass changeit > /dev/null 2>&1
    keytool -exportcert -alias standin -keystore "$t/standin/server.jks" -storepass changeit -file "$t/standin/standin.cer" > /dev/null 2>&1
    keytool -importcert -noprompt -alias standin -file "$t/standin/standin.cer" \
        -keystore "$t/standin/trust.jks" -storetype JKS -storepass changeit > /dev/null 2>&1
fi
