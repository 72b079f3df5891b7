#!/bin/sh
# Stand-in for the dive computer, for trying DiveLogger without a device (not part of the program).
# Makes a pseudo-terminal pair with socat: the program opens /dev/ttyS77 (choose it in
# Impostazioni), DiveComputer.java plays the device on the other end. Stops with Ctrl-C or SIGTERM.
#
# usage: start.sh TYPE SERIAL FIRMWARE [DIVES]
#   TYPE 1 Furyo, 2 Orca, 3..11 iDive, 34..37 IX3M; DIVES defaults to the dives folder here.
# e.g.   stubs/divecomputer/start.sh 3 123456 10500012
dir=$(cd "$(dirname "$0")" && pwd)
port=/dev/ttyS77
end=/tmp/divecomputer-stub.tty
[ $# -ge 3 ] || { sed -n 6,8p "$0"; exit 2; }
socat pty,raw,echo=0,link=$port pty,raw,echo=0,link=$end &
socat_pid=$!
trap 'kill $socat_pid $java_pid 2>/dev/null' EXIT
trap 'exit 143' INT TERM
while [ ! -e $end ]; do sleep 0.1; done
java "$dir/DiveComputer.java" $end "$1" "$2" "$3" "${4:-$dir/dives}" &
java_pid=$!
wait $java_pid
