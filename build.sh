#!/bin/bash -e
install -Dt target/mod go.mod go.sum
export GOFLAGS="-mod=mod -modfile=$PWD/target/mod/go.mod"
go run golang.org/x/mobile/cmd/gobind -lang=go,java -outdir=target .
cd target/src/gobind
for f in *_android.[cg]*; do mv $f ${f/android/linux}; done
sed -i 's|<android/log.h>|<stdio.h>\n#define __android_log_print(p, t, ...) fprintf(stderr, __VA_ARGS__)|;s/-llog//' *
jni=$(dirname $(dirname $(readlink -f $(which javac))))/include
CGO_CFLAGS="-D__GOBIND_ANDROID__ -w -I$jni -I$jni/linux" go build -buildmode=c-shared -o ../../libgojni.so
cd ~-
mvn -q dependency:copy -Dartifact=com.google.android:android:4.1.1.4 -DoutputDirectory=target
echo
javac -cp 'target/*' -d target/classes target/java/go/*.java src/*/java/snowflake/*.java
java -cp target/classes -Djava.library.path=target snowflake.SnowflakeTest
