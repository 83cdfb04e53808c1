#!/usr/bin/env bash
# Starts the app: the exam server stand-in (stubs/) on port 8089, then MainActivity under
# Robolectric, which prints the home screen and saves it as target/home.png; then stops the stand-in.
set -e
cd "$(dirname "$0")"
java stubs/ExamServer.java 8089 stubs/data &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
