#!/bin/bash
# The RabbitMQ broker that NotifyService consumes (Debian's rabbitmq-server, installed by .ci/run):
# listens on 127.0.0.1:5678 only, with the user and password NotifyService names, and the exchange
# ERPTOCRM_Exchange declared as the ERP side declares it (durable, direct: the app binds its queue
# with the routing key PayOrder_Key). Starts the broker unless it already runs; safe to run again.
set -euo pipefail

cat > /etc/rabbitmq/rabbitmq-env.conf <<'EOF'
NODENAME=rabbit@localhost
export ERL_EPMD_ADDRESS=127.0.0.1
SERVER_ADDITIONAL_ERL_ARGS="-kernel inet_dist_use_interface {127,0,0,1}"
EOF
cat > /etc/rabbitmq/rabbitmq.conf <<'EOF'
listeners.tcp.1 = 127.0.0.1:5678
EOF

if ! rabbitmqctl -q status >/dev/null 2>&1; then
  rabbitmq-server -detached
fi
for _ in $(seq 60); do
  rabbitmq-diagnostics -q ping >/dev/null 2>&1 && break
  sleep 2
done
rabbitmqctl -q --timeout 120 await_startup

if ! rabbitmqctl -q list_users | grep -q '^mq_user\b'; then
  rabbitmqctl -q add_user mq_user PASSWORD_PLACEHOLDER
fi
rabbitmqctl -q set_permissions -p / mq_user '.*' '.*' '.*'
rabbitmqctl -q eval 'rabbit_exchange:declare(rabbit_misc:r(<<"/">>, exchange, <<"ERPTOCRM_Exchange">>),
    direct, true, false, false, [], <<"mq_user">>).' >/dev/null
